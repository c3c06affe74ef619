/*
 * Shows the company contact groups by name in a title-less, single-choice dialog and passes a
 * tapped group with its position to the listener. showWithContacts sets the layout and shows the
 * dialog.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.contact.data.ContactGroupObject;
import com.brilalin.bizplay.collabo.mail.Mail;

import java.util.ArrayList;
import java.util.List;

/**
 * Choice of a company contact group: the groups by name with the current one checked; a tap
 * tells the listener the group and its position.
 */
public class ContactGroupDialog extends Dialog {

    public ContactGroupDialog(Activity activity) {
        super(activity);
        // The title is removed here because a window feature must be requested before the content
        // view is set, and showWithContacts sets it later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void showWithContacts(Activity activity, List<ContactGroupObject> groups, int selected,
            Mail.ContactGroupSelectListener listener) {
        setContentView(R.layout.contact_group_dialog);
        List<String> names = new ArrayList<>();
        for (ContactGroupObject group : groups) {
            names.add(group.name);
        }
        ListView list = findViewById(R.id.lvContactGroup);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, names));
        // A position outside the list, such as -1, leaves no row checked.
        if (selected >= 0 && selected < names.size()) {
            list.setItemChecked(selected, true);
        }
        // The position indexes both groups and names because names was built in the same order. A
        // tap does not close the dialog.
        list.setOnItemClickListener((parent, view, position, id) ->
                listener.onContactGroupSelected(groups.get(position), position));
        show();
    }
}
