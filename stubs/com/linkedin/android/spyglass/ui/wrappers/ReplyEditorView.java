// Stand-in for the reply composer of the modified Spyglass library the app was built with (that fork
// is served by no registry). What it does: an EditText (text_editor) with the send button (btn_Send),
// the attach button (ll_Attach) and the "no write permission" note (tv_write_auth_comment) of
// layout reply_editor_view; typing "@" asks the QueryTokenReceiver for suggestions, shown in a list
// under the text; a picked suggestion is written as "@name " and sent as @[name](userId). The attach
// menu calls the hosting screen's onCameraClicked / onPhotoClicked / onFileAttachClicked /
// onProjectFileAttachClicked.
package com.linkedin.android.spyglass.ui.wrappers;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReplyEditorView extends LinearLayout {

    private static final Pattern MENTION = Pattern.compile("@\\[([^\\]]*)\\]\\(([^)]*)\\)");

    private EditText editText;
    private View sendButton;
    private ListView suggestionList;
    private ProgressBar suggestionProgress;
    private QueryTokenReceiver receiver;
    private final List<Mentionable> shownSuggestions = new ArrayList<>();
    /** Picked mentions: display name -> user id. */
    private final Map<String, String> mentions = new LinkedHashMap<>();

    public ReplyEditorView(Context context) {
        this(context, null);
    }

    public ReplyEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.reply_editor_view, this, true);
        editText = findViewById(R.id.text_editor);
        sendButton = findViewById(R.id.btn_Send);
        suggestionList = findViewById(R.id.lv_mentionSuggestions);
        suggestionProgress = findViewById(R.id.pb_mentionSuggestions);
        suggestionList.setOnItemClickListener((parent, view, position, id) -> pickSuggestion(shownSuggestions.get(position)));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                QueryToken token = currentToken();
                if (token == null || receiver == null) {
                    hideSuggestions();
                } else {
                    receiver.onQueryReceived(token);
                }
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setText(String text) {
        mentions.clear();
        editText.setText(text);
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    public void setQueryTokenReceiver(QueryTokenReceiver receiver) {
        this.receiver = receiver;
    }

    public void setSendEnabled(boolean enabled) {
        sendButton.setEnabled(enabled);
    }

    /** Loads a reply to edit: its text with its mentions shown as "@name". */
    public void setEditingReply(PostViewReplyItem item) {
        mentions.clear();
        String content = item.getContent();
        Matcher m = MENTION.matcher(content);
        StringBuffer shown = new StringBuffer();
        while (m.find()) {
            mentions.put(m.group(1), m.group(2));
            m.appendReplacement(shown, Matcher.quoteReplacement("@" + m.group(1)));
        }
        m.appendTail(shown);
        editText.setText(shown.toString());
        editText.setSelection(editText.length());
    }

    public void showSuggestionProgress() {
        suggestionProgress.setVisibility(VISIBLE);
    }

    public void hideSuggestionProgress() {
        suggestionProgress.setVisibility(GONE);
    }

    public void onReceiveSuggestionsResult(SuggestionsResult result, String bucket) {
        QueryToken token = currentToken();
        if (token == null || !token.getTokenString().equals(result.getQueryToken().getTokenString())) {
            return;
        }
        shownSuggestions.clear();
        shownSuggestions.addAll(result.getSuggestions());
        List<String> names = new ArrayList<>();
        for (Mentionable m : shownSuggestions) {
            names.add(m.getSuggestiblePrimaryText());
        }
        suggestionList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        suggestionList.setVisibility(names.isEmpty() ? GONE : VISIBLE);
        if (!names.isEmpty()) {
            hideSuggestionProgress();
        }
    }

    /** The text with every picked mention written as @[name](userId). */
    public String getOnlyMentionFormatMessage() {
        String text = editText.getText().toString();
        for (Map.Entry<String, String> e : mentions.entrySet()) {
            text = text.replace("@" + e.getKey(), "@[" + e.getKey() + "](" + e.getValue() + ")");
        }
        return text;
    }

    public String getMentionFormatMessage() {
        return getOnlyMentionFormatMessage();
    }

    /** Camera, photos, a document or a project file, handled by the hosting screen. */
    public void showAttachMenu() {
        final String[] actions = {"onCameraClicked", "onPhotoClicked", "onFileAttachClicked", "onProjectFileAttachClicked"};
        String[] labels = {getContext().getString(R.string.reply_attach_camera), getContext().getString(R.string.reply_attach_photo),
                getContext().getString(R.string.reply_attach_file), getContext().getString(R.string.reply_attach_project_file)};
        new AlertDialog.Builder(getContext()).setItems(labels, (dialog, which) -> {
            Activity host = (Activity) getContext();
            try {
                host.getClass().getMethod(actions[which]).invoke(host);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }).show();
    }

    /** The "@..." word just before the cursor, or null. */
    private QueryToken currentToken() {
        int end = editText.getSelectionEnd();
        if (end < 0) {
            return null;
        }
        String before = editText.getText().toString().substring(0, end);
        int at = before.lastIndexOf('@');
        if (at < 0 || (at > 0 && !Character.isWhitespace(before.charAt(at - 1)))) {
            return null;
        }
        String word = before.substring(at);
        if (word.contains(" ") || word.contains("\n") || mentions.containsKey(word.substring(1))) {
            return null;
        }
        return new QueryToken(word, '@');
    }

    private void pickSuggestion(Mentionable m) {
        QueryToken token = currentToken();
        if (token == null) {
            return;
        }
        int end = editText.getSelectionEnd();
        int start = end - token.getTokenString().length();
        String name = m.getSuggestiblePrimaryText();
        mentions.put(name, m.getSuggestibleId());
        editText.getText().replace(start, end, "@" + name + " ");
        hideSuggestions();
    }

    private void hideSuggestions() {
        shownSuggestions.clear();
        suggestionList.setVisibility(GONE);
        hideSuggestionProgress();
    }
}
