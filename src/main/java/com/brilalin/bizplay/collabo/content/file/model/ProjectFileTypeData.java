package com.brilalin.bizplay.collabo.content.file.model;

/**
 * An option of the file box's selectors: its shown name, the value the list request sends, the selector it belongs to (type: 0 search type, 1 file type) and whether it is the chosen one.
 */
public class ProjectFileTypeData {

    private String name = "";
    private String value = "";
    private int type = 0;
    private boolean selected = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
