/*
 * Realm model for one schedule group row, with groupKey as its primary key. Its getters and
 * setters read and write the public fields directly. Realm's proxy subclass overrides them for
 * managed objects, so code that may hold a managed object should go through them. The group type
 * is written by setGroupType into TYPE and read back through realmGet$TYPE.
 */
package com.brilalin.bizplay.collabo.realm.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmScheduleGroup extends RealmObject
        implements com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface {

    /**
     * Must be unique across schedule groups.
     */
    @PrimaryKey
    public String groupKey;
    public String groupName;
    public String groupMemo;
    public String groupColor;
    public String groupIcon;
    /**
     * An int field, so it is 0 until set.
     */
    public int groupOrder;
    /**
     * Written by setGroupType and read by realmGet$TYPE. No other accessor here touches it.
     */
    public int TYPE;
    public String groupKind;
    public int groupCount;

    /**
     * Only Realm's proxy subclass takes this branch; a plain new RealmScheduleGroup skips it.
     */
    public RealmScheduleGroup() {
        // A managed proxy sets up its object context here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public void setGroupIcon(String groupIcon) {
        this.groupIcon = groupIcon;
    }

    @Override
    public String getGroupKind() {
        return groupKind;
    }

    @Override
    public int getGroupCount() {
        return groupCount;
    }

    @Override
    public String getGroupMemo() {
        return groupMemo;
    }

    @Override
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String getGroupIcon() {
        return groupIcon;
    }

    @Override
    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    @Override
    public void setGroupKind(String groupKind) {
        this.groupKind = groupKind;
    }

    @Override
    public void setGroupColor(String groupColor) {
        this.groupColor = groupColor;
    }

    @Override
    public String getGroupColor() {
        return groupColor;
    }

    @Override
    public String getGroupKey() {
        return groupKey;
    }

    /**
     * Writes the TYPE field; there is no separate groupType field.
     */
    @Override
    public void setGroupType(int groupType) {
        this.TYPE = groupType;
    }

    @Override
    public int getGroupOrder() {
        return groupOrder;
    }

    @Override
    public String getGroupName() {
        return groupName;
    }

    @Override
    public void setGroupMemo(String groupMemo) {
        this.groupMemo = groupMemo;
    }

    @Override
    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    /**
     * Returns the value that setGroupType stored.
     */
    @Override
    public int realmGet$TYPE() {
        return TYPE;
    }

    @Override
    public void setGroupOrder(int groupOrder) {
        this.groupOrder = groupOrder;
    }

}
