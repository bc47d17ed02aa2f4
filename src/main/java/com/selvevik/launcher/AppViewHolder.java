package com.selvevik.launcher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import messages.messenger.messenger.R;

/**
 * Holds the icon, name and optional count views of one list item, looked up once when the holder
 * is created.
 */
public final class AppViewHolder extends RecyclerView.ViewHolder
{
    private final ImageView iconView;
    private final TextView nameView;
    private final TextView countView;

    public AppViewHolder(View itemView)
    {
        super(itemView);
        View view = itemView.findViewById(R.id.imageView_icon);
        // imageView_icon and textView_name are required in every item layout. A null lookup goes
        // to Intrinsics.throwNpe() before the cast.
        if(view==null)
            Intrinsics.throwNpe();
        iconView=(ImageView)view;
        view = itemView.findViewById(R.id.textView_name);
        if(view==null)
            Intrinsics.throwNpe();
        nameView=(TextView)view;
        // May be null; not every item layout has a count
        countView=itemView.findViewById(R.id.textView_count);
    }

    /**
     * Returns null for layouts without textView_count, so callers must check before use.
     */
    public final TextView getCount()
    {
        return countView;
    }

    public final ImageView getIcon()
    {
        return iconView;
    }

    public final TextView getName()
    {
        return nameView;
    }
}
