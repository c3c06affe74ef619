// Stand-in for the query receiver of the modified Spyglass library (fork served by no registry): the
// screen that answers a typed mention query with the suggestions it found.
package com.linkedin.android.spyglass.tokenization.interfaces;

import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.tokenization.QueryToken;

import java.util.List;

public interface QueryTokenReceiver {
    List<? extends Mentionable> onQueryReceived(QueryToken queryToken);
}
