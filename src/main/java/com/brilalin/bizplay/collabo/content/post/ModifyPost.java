package com.brilalin.bizplay.collabo.content.post;

/**
 * The write menu's plain post writer ("1"): the same title-and-content form as EditPostActivity,
 * started the same way with the project's Extra_DetailView bundle.
 */
public class ModifyPost extends EditPostActivity {
}
