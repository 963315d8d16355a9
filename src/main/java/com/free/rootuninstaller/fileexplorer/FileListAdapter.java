/*
 * Fills each explorer row from a FileItem. It keeps the same list it hands to ArrayAdapter, so
 * getView and getItem index the list that FileExplorerActivity built.
 */
package com.free.rootuninstaller.fileexplorer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.rootuninstaller.R;

import java.util.List;

public class FileListAdapter extends ArrayAdapter<FileItem> {
    private Context context;
    private int layoutResId;
    private List<FileItem> items;

    public FileListAdapter(Context context, int layoutResId, List<FileItem> list) {
        super(context, layoutResId, list);
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = list;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled row is reused as it is, and a row is inflated from the constructor's layout
        // only when none is given.
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.layoutResId, null);
        }
        FileItem fileItem = this.items.get(position);
        if (fileItem != null) {
            TextView nameView = (TextView) view.findViewById(R.id.TextView01);
            TextView sizeView = (TextView) view.findViewById(R.id.TextView02);
            TextView dateView = (TextView) view.findViewById(R.id.TextViewDate);
            ImageView imageView = (ImageView) view.findViewById(R.id.fd_Icon1);
            // The icon is looked up by name at runtime, so "directory_icon" resolves to
            // drawable/directory_icon in this app's package. A name with no match gives id 0, and
            // getDrawable then throws.
            imageView.setImageDrawable(this.context.getResources().getDrawable(this.context.getResources().getIdentifier("drawable/" + fileItem.getIcon(), null, this.context.getPackageName())));
            // Text views that are missing from the layout are skipped.
            if (nameView != null) {
                nameView.setText(fileItem.getName());
            }
            if (sizeView != null) {
                sizeView.setText(fileItem.getSizeText());
            }
            if (dateView != null) {
                dateView.setText(fileItem.getDate());
            }
        }
        return view;
    }

    @Override
    public FileItem getItem(int position) {
        return this.items.get(position);
    }
}
