// Stand-in for the suggestion result of the modified Spyglass library (fork served by no registry): a
// query with the mentionable items found for it.
package com.linkedin.android.spyglass.suggestions;

import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.tokenization.QueryToken;

import java.util.List;

public class SuggestionsResult {

    private final QueryToken queryToken;
    private final List<? extends Mentionable> suggestions;

    public SuggestionsResult(QueryToken queryToken, List<? extends Mentionable> suggestions) {
        this.queryToken = queryToken;
        this.suggestions = suggestions;
    }

    public QueryToken getQueryToken() {
        return queryToken;
    }

    public List<? extends Mentionable> getSuggestions() {
        return suggestions;
    }
}
