package com.brilalin.bizplay.collabo.config.adapter.item;

/** One person waiting for approval to join the company. */
public class AwaitingApprovalItem {
    public String userId;
    public String userName;
    public String email;
    public String profileImageUrl;

    public AwaitingApprovalItem() {
    }
}
