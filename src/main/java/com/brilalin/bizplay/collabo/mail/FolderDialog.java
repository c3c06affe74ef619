/*
 * Dialog for entering a mail folder name, used both to create a folder and to rename an existing
 * one. The caller sets the modify flag, the folder and the callback, then calls configureAndShow,
 * which fills in the title, hint, text and button label from them. onAfterTextChanged enables the
 * button only while the field is non-empty. A click on the button dismisses the dialog and passes
 * the text to the matching callback method.
 */
package com.brilalin.bizplay.collabo.mail;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.mail.data.FolderObject;

public class FolderDialog extends AlertDialog
{
    public interface Callback
    {
        void onFolderCreated(String folderName);
        void onFolderModified(FolderObject folder, String folderName);
    }

    private Callback callback;
    /**
     * When true, the button calls onFolderModified and configureAndShow reads folder.displayName,
     * so a folder must be set first.
     */
    private boolean isModify = false;
    private FolderObject folder;

    @BindView(team.flow.gktBizWorks.R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etFolder)
    EditText etFolder;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.tvButton)
    TextView tvButton;

    public FolderDialog(@NonNull Context context)
    {
        super(context);
        View view = View.inflate(context, R.layout.folder_dialog_view, null);
        // Must run before setView so the annotated fields point at views inside this layout.
        ButterKnife.bind(this, view);

        setView(view);
    }

    @OnClick({R.id.ivClear, R.id.ivClose, R.id.tvButton})
    public void onViewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ivClear:
                etFolder.setText("");
                break;
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvButton:
                {
                    // Guards an empty name; whitespace counts as text, so " " (length 1) is passed
                    // on.
                    if(etFolder.getText().length() == 0)
                        return;

                    if(callback != null && isModify)
                    {
                        // Dismissed before the callback runs, so the callback sees a closed
                        // dialog; with no callback set the dialog stays open.
                        dismiss();
                        callback.onFolderModified(folder, etFolder.getText().toString());
                    }
                    else if(callback != null)
                    {
                        dismiss();
                        callback.onFolderCreated(etFolder.getText().toString());
                    }
                }
                break;
        }
    }

    @OnTextChanged(value = R.id.etFolder, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChanged(Editable editable)
    {
        // With at least one character the clear icon shows and the button turns clickable and
        // blue; with none, the icon is gone and the button is grey and inert.
        ivClear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
        tvButton.setClickable(editable.length() > 0);
        tvButton.setTextColor(Color.parseColor(editable.length() > 0 ? "#307cff" : "#bec0c1"));
    }

    public void setModify(boolean modify)
    {
        isModify = modify;
    }

    public void setFolder(FolderObject folder)
    {
        this.folder = folder;
    }

    public void setCallback(Callback callback)
    {
        this.callback = callback;
    }

    /**
     * Call after setModify, setFolder and setCallback, since every label and the initial text are
     * chosen from them here.
     */
    public void configureAndShow()
    {
        tvTitle.setText(isModify ? "편지함 수정" : "편지함 만들기");
        etFolder.setHint(isModify ? "" : "편지함 만들기");

        etFolder.setText(isModify ? folder.displayName : "");
        // Places the cursor after the existing name, so "Inbox" puts it at 5.
        etFolder.setSelection(isModify ? folder.displayName.length() : 0);

        tvButton.setText(isModify ? R.string.text_do_modify : R.string.text_create);

        show();
    }
}
