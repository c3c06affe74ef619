// Stand-in for the accessor interface Realm's annotation processor generates for RealmScheduleGroup
// (Realm Java can't run on the JVM): declares the accessors RealmScheduleGroup implements with
// @Override (its TYPE getter and its group getters and setters).
package io.realm;

public interface com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface {
    int realmGet$TYPE();
    String getGroupKey();
    void setGroupKey(String groupKey);
    String getGroupName();
    void setGroupName(String groupName);
    String getGroupMemo();
    void setGroupMemo(String groupMemo);
    String getGroupColor();
    void setGroupColor(String groupColor);
    String getGroupIcon();
    void setGroupIcon(String groupIcon);
    int getGroupOrder();
    void setGroupOrder(int groupOrder);
    void setGroupType(int groupType);
    String getGroupKind();
    void setGroupKind(String groupKind);
    int getGroupCount();
    void setGroupCount(int groupCount);
}
