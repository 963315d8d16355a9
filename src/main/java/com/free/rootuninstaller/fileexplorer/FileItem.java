/*
 * Holds one explorer row: the name, a size or count text, a date text, the absolute path, and the
 * drawable name used as its icon, such as "directory_icon" or "directory_up".
 */
package com.free.rootuninstaller.fileexplorer;

public class FileItem implements Comparable<FileItem> {
    private String dateText;
    private String icon;
    private String name;
    private String path;
    private String sizeText;

    public FileItem(String name, String sizeText, String dateText, String path, String icon) {
        this.name = name;
        this.sizeText = sizeText;
        this.dateText = dateText;
        this.path = path;
        this.icon = icon;
    }

    /**
     * Orders by name, ignoring case. A null name on this item throws IllegalArgumentException, and
     * a null name on the other item throws NullPointerException.
     */
    @Override
    public int compareTo(FileItem fileItem) {
        if (this.name != null) {
            return this.name.toLowerCase().compareTo(fileItem.getName().toLowerCase());
        }
        throw new IllegalArgumentException();
    }

    public String getDate() {
        return this.dateText;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public String getSizeText() {
        return this.sizeText;
    }
}
