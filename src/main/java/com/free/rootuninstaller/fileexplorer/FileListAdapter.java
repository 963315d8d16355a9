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

/**
 * Adapter over the caller's list; getItem and getView read that same list.
 */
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

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuse the recycled row when given one; inflate only otherwise.
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(this.layoutResId, null);
        }
        FileItem fileItem = this.items.get(i);
        if (fileItem != null) {
            TextView textView = (TextView) view.findViewById(R.id.TextView01);
            TextView textView2 = (TextView) view.findViewById(R.id.TextView02);
            TextView textView3 = (TextView) view.findViewById(R.id.TextViewDate);
            ImageView imageView = (ImageView) view.findViewById(R.id.fd_Icon1);
            // The icon string is looked up as a drawable name in this package, e.g.
            // "directory_icon" resolves drawable/directory_icon.
            imageView.setImageDrawable(this.context.getResources().getDrawable(this.context.getResources().getIdentifier("drawable/" + fileItem.getIcon(), null, this.context.getPackageName())));
            // Each text view is optional in the row layout and skipped when absent.
            if (textView != null) {
                textView.setText(fileItem.getName());
            }
            if (textView2 != null) {
                textView2.setText(fileItem.getSizeText());
            }
            if (textView3 != null) {
                textView3.setText(fileItem.getDate());
            }
        }
        return view;
    }

    @Override // android.widget.ArrayAdapter
    public FileItem getItem(int i) {
        return this.items.get(i);
    }
}
