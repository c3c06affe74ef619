package com.brilalin.bizplay.collabo.adapter.item;

/**
 * A pinned entry of a post (PostViewItem.getPinItems). The list is neither parsed nor parcelled
 * and nothing reads its entries, so the entry has no fields yet.
 */
public class PostViewPinItem {
}
