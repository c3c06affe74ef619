/*
 * Sends server requests and routes each reply to the screens that show it. Each method fills a
 * TX_*_REQ object with the stored user and company ids and its arguments, then sends it through
 * ComTran under the same transaction code. msgTrRecv on the anonymous BizInterfaceAdapter then
 * calls back into the registered CollaboListFragment, the optional ProjectSubList or the calling
 * activity. init must run first because it stores the fragment and loads the ids, and most methods
 * read listFragment both while building and on reply. Exceptions thrown while building or sending
 * are caught and only logged.
 */
package com.brilalin.bizplay.collabo.project;

import android.app.Activity;

import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ADM_C002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ADM_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L105_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L105_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BG_COLOR_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_C105_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FLD_D101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_L106_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGO_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_JOIN_REQ_R001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

public class ProjectManager {
    /**
     * Set by init or setListFragment and nulled by clearListFragment. Most reply handlers call it
     * with no null check, so it has to stay set while their requests are outstanding.
     */
    private CollaboListFragment listFragment;
    /**
     * Optional second listener. Every handler that uses it checks for null first, so with no sub
     * list registered only the fragment is updated.
     */
    private ProjectSubList subList;

    // 공통 key 값
    private String userId;
    /**
     * Filled only by init. requestLogo is the one request that reads ids from preferences itself
     * instead of using these fields.
     */
    private String companyId;
    private BottomMenuBar bottomMenuBar;

    private ProjectManager() {
    }

    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    private static final ProjectManager INSTANCE = new ProjectManager();

    public static ProjectManager getInstance() {
        return INSTANCE;
    }

    /**
     * Holds a second, separate instance, created on the first call to getLazyInstance. It shares
     * no state with INSTANCE, so a fragment, sub list or ids set through one accessor are not seen
     * through the other.
     */
    private static class LazyHolder {
        private static final ProjectManager INSTANCE = new ProjectManager();
    }

    public static ProjectManager getLazyInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * After this, reply handlers skip every sub list update. Requests already sent are not
     * cancelled by this call.
     */
    public void clearSubList() {
        subList = null;
    }

    public void clearListFragment() {
        listFragment = null;
    }

    /**
     * Unlike init, this only swaps the fragment and leaves the stored ids as they are.
     */
    public void setListFragment(CollaboListFragment fragment) {
        listFragment = fragment;
    }

    /**
     * Builds the request with ids read from preferences through the given activity, so it does not
     * depend on init. The reply reaches handleLogoResponse only when that activity is a
     * MaterialSlideMenuActivity; otherwise it is dropped.
     */
    public void requestLogo(Activity activity) {
        try {
            TX_COLABO2_LOGO_R001_REQ req = new TX_COLABO2_LOGO_R001_REQ(activity, "COLABO2_LOGO_R001");
            req.setUserId(BizPref.Config.getUserId(activity));
            req.setCompanyId(BizPref.Config.getCompanyId(activity));

            new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object msg) {
                    super.msgTrRecv(trcode, msg);
                    if (activity instanceof MaterialSlideMenuActivity) {
                        ((MaterialSlideMenuActivity) activity).handleLogoResponse(trcode, msg);
                    }
                }
            }).sendRequest("COLABO2_LOGO_R001", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * The request is built and sent with the fragment's activity. The activity argument only
     * decides whether a toast appears on reply, and the reply's contents are not read.
     */
    public void requestFolder(String folderNo, Activity activity) {
        try {
            TX_COLABO2_FLD_D101_REQ req = new TX_COLABO2_FLD_D101_REQ(listFragment.getActivity(), "COLABO2_FLD_D101");
            req.setUserId(userId);
            req.setCompanyId(companyId);
            req.setFolderNo(folderNo);

            new ComTran(listFragment.getActivity(), new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object msg) {
                    super.msgTrRecv(trcode, msg);
                    if (activity instanceof MaterialSlideMenuActivity) {
                        ((MaterialSlideMenuActivity) activity).showMessageToast();
                    }
                }
            }).sendRequest("COLABO2_FLD_D101", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * The reply's contents are not read. The handler reports the projectId and favorite captured
     * from this call, first to the fragment and then to the sub list if one is registered. For
     * example, setFavorite(id, true) sends favoriteYn "Y" and later passes true to both.
     */
    public void setFavorite(String projectId, boolean favorite, Activity activity) {
        try {
            TX_COLABO2_C105_REQ req = new TX_COLABO2_C105_REQ(listFragment.getContext(), "COLABO2_C105");
            req.setUserId(userId);
            req.setCompanyId(companyId);
            req.setProjectId(projectId);
            req.setFavoriteYn(favorite ? "Y" : "N");

            new ComTran(listFragment.getActivity(), new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object msg) {
                    super.msgTrRecv(trcode, msg);
                    listFragment.onSetFavoriteResponse(projectId, favorite);

                    if (subList != null) {
                        subList.handleItemChanged(projectId, favorite);
                    }
                }
            }).sendRequest("COLABO2_C105", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Removes a participant with target type "U" and records the current user as the register id.
     * On reply, the fragment and then any sub list drop that participantId.
     */
    public void removeParticipant(String participantId) {
        try {
            TX_COLABO2_SENDIENCE_D001_REQ req = new TX_COLABO2_SENDIENCE_D001_REQ(listFragment.getContext(), "COLABO2_SENDIENCE_D001");
            req.setUserId(userId);
            req.setCompanyId(companyId);
            req.setParticipantId(participantId);
            req.setTargetType("U");
            req.setRegisterId(userId);
            new ComTran(listFragment.getActivity(), new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object msg) {
                    super.msgTrRecv(trcode, msg);
                    listFragment.onRemoveParticipantResponse(participantId);

                    if (subList != null) {
                        subList.onItemRemoved(participantId);
                    }
                }
            }).sendRequest("COLABO2_SENDIENCE_D001", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Sends only the two ids and hands the raw reply to the fragment to interpret.
     */
    public void requestJoin() {
        try {
            TX_FLOW_JOIN_REQ_R001_REQ req = new TX_FLOW_JOIN_REQ_R001_REQ(listFragment.getContext(), "FLOW_JOIN_REQ_R001");
            req.setUserId(userId);
            req.setCompanyId(companyId);

            new ComTran(listFragment.getActivity(), new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object msg) {
                    super.msgTrRecv(trcode, msg);
                    listFragment.onRequestJoinResponse(msg);
                }
            }).sendRequest("FLOW_JOIN_REQ_R001", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Loads the main list with fixed paging and sort values and the banner flag on.
     * fetchProjectList differs: it turns the banner off and takes the sort and filter values from
     * its caller.
     */
    public void loadProjectList() {
        try {
            TX_COLABO2_L106_REQ req = new TX_COLABO2_L106_REQ(listFragment.getContext(), "COLABO2_L106");
            req.setUserId(userId);
            req.setCompanyId(companyId);
            req.setSetCount("0");
            req.setSortType("1");
            req.setSortOrder("50");
            req.setKeyword("1");
            req.setFilterIdx("3");
            req.setBannerYn("Y");
            // The session key is read through the fragment's context, so the fragment must be set
            // before this line.
            req.setSessionUid(BizPref.Config.getSessionKey(listFragment.getContext()));

            new ComTran(listFragment.getActivity(), new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object msg) {
                    super.msgTrRecv(trcode, msg);
                    listFragment.onLoadProjectListResponse(msg);
                }
            }).sendRequest("COLABO2_L106", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Adds this device's id and admin type "A"; the raw reply goes to the fragment.
     */
    public void loadAdminInfo() {
        try {
            TX_COLABO2_ADM_R002_REQ req = new TX_COLABO2_ADM_R002_REQ(listFragment.getContext(), "COLABO2_ADM_R002");
            req.setUserId(userId);
            req.setCompanyId(companyId);
            req.setDeviceId(BizPref.Device.getDeviceId(listFragment.getActivity()));
            req.setAdminType("A");

            new ComTran(listFragment.getActivity(), new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object msg) {
                    super.msgTrRecv(trcode, msg);
                    listFragment.onLoadAdminInfoResponse(msg);
                }
            }).sendRequest("COLABO2_ADM_R002", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * listType is sent as the project number. The reply is routed by the caller's type: for a
     * MaterialSlideMenuActivity it goes to the fragment, a ProjectSubList parses it itself, and
     * any other activity drops it.
     */
    public void loadSubList(String listType, Activity activity) {
        try {
            TX_COLABO2_L106_REQ req = new TX_COLABO2_L106_REQ(activity, "COLABO2_L106");
            req.setUserId(userId);
            req.setCompanyId(companyId);
            req.setSortType("1");
            req.setSortOrder("1");
            req.setFilterIdx("1");
            req.setKeyword("1");
            req.setStartCount("0");
            req.setRequestNo("0");
            req.setSetCount("1");
            req.setProjectNo(listType);
            // Even when called from ProjectSubList, this reads the session key through
            // listFragment, so the fragment must still be registered.
            req.setSessionUid(BizPref.Config.getSessionKey(listFragment.getContext()));

            new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object msg) {
                    super.msgTrRecv(trcode, msg);
                    if (activity instanceof MaterialSlideMenuActivity) {
                        listFragment.onLoadSubListResponse(msg);
                    } else if (activity instanceof ProjectSubList) {
                        ((ProjectSubList) activity).updateItemFromResponse(msg);
                    }
                }
            }).sendRequest("COLABO2_L106", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * fetchProjects and fetchProjectsWithExtra both end in fetchProjectList with the progress flag
     * set to true. fetchProjects sends an empty project number.
     */
    public void fetchProjects(String sortType, String sortOrder, String filterIdx, String keyword, Activity activity) {
        fetchProjectsWithExtra(sortType, sortOrder, filterIdx, keyword, "", activity);
    }

    /**
     * Sends the same request as fetchProjects, but the caller chooses the third sendRequest flag.
     */
    public void fetchProjectsSilently(String sortType, String sortOrder, String filterIdx, String keyword, Activity activity, boolean isProgress) {
        fetchProjectList(sortType, sortOrder, filterIdx, keyword, "", activity, isProgress);
    }

    /**
     * Uses the fragment's activity, so the reply goes to the fragment only if that activity is a
     * MaterialSlideMenuActivity. A null isProgress is unboxed at this call, outside
     * fetchProjectList's try, so the NullPointerException reaches the caller.
     */
    public void fetchProjectsForFragment(String sortType, String sortOrder, String filterIdx, String keyword, Boolean isProgress) {
        fetchProjectList(sortType, sortOrder, filterIdx, keyword, "", listFragment.getActivity(), isProgress);
    }

    public void fetchProjectsWithExtra(String sortType, String sortOrder, String filterIdx, String keyword, String projectNo, Activity activity) {
        fetchProjectList(sortType, sortOrder, filterIdx, keyword, projectNo, activity, true);
    }

    /**
     * Start count 0, request number 0, set count 1 and banner "N" are fixed. The session key comes
     * from the application instance, so building needs no fragment. A reply for a
     * MaterialSlideMenuActivity still goes to listFragment.
     */
    public void fetchProjectList(
        String sortType, String sortOrder, String filterIdx, String keyword, String projectNo, Activity activity, boolean isProgress
    ) {
        try {
            String startCount = "0";
            String requestNo = "0";
            String setCount = "1";
            String isBanner = "N";
            TX_COLABO2_L106_REQ req = new TX_COLABO2_L106_REQ(activity, "COLABO2_L106");
            req.setUserId(userId);
            req.setCompanyId(companyId);
            req.setSortType(sortType);
            req.setSortOrder(sortOrder);
            req.setFilterIdx(filterIdx);
            req.setKeyword(keyword);
            req.setStartCount(startCount);
            req.setRequestNo(requestNo);
            req.setSetCount(setCount);
            req.setProjectNo(projectNo);
            req.setBannerYn(isBanner);
            req.setSessionUid(BizPref.Config.getSessionKey(Collabo.getInstance()));

            // This is the only request here that passes a caller-chosen value as sendRequest's
            // third argument; every other method passes false.
            new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object msg) {
                    super.msgTrRecv(trcode, msg);
                    if (activity instanceof MaterialSlideMenuActivity) {
                        listFragment.onFetchProjectListResponse(msg);
                    } else if (activity instanceof ProjectSubList) {
                        ((ProjectSubList) activity).loadListFromResponse(msg);
                    }
                }
            }).sendRequest("COLABO2_L106", req.getSendMessage(), isProgress);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Sends under COLABO2_U001, a different transaction code from setFavorite's COLABO2_C105, and
     * reports to different fragment and sub list methods. As in setFavorite, the reply is not
     * read.
     */
    public void updateFavorite(String projectId, boolean favorite) {
        try {
            TX_COLABO2_U001_REQ req = new TX_COLABO2_U001_REQ(listFragment.getContext(), "COLABO2_U001");
            req.setUserId(userId);
            req.setCompanyId(companyId);
            req.setProjectId(projectId);
            req.setFavoriteYn(favorite ? "Y" : "N");

            new ComTran(listFragment.getActivity(), new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object msg) {
                    super.msgTrRecv(trcode, msg);
                    // The same "Y"/"N" flag sent in the request is passed to both the list
                    // fragment and the sub list (whose favourites category drops the row).
                    listFragment.onUpdateFavoriteResponse(projectId, favorite ? "Y" : "N");

                    if (subList != null) {
                        subList.removeItemForCategory(projectId, favorite ? "Y" : "N");
                    }
                }
            }).sendRequest("COLABO2_U001", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * The reply is parsed into a response object built with the caller's activity. The project id
     * and alarm count from that parsed reply, not the projectId argument, go to the fragment and
     * any sub list.
     */
    public void loadAlarmSettings(String projectId, Activity activity) {
        try {
            TX_COLABO2_ALAM_L105_REQ req = new TX_COLABO2_ALAM_L105_REQ(listFragment.getActivity(), "COLABO2_ALAM_L105");
            req.setUserId(userId);
            req.setCompanyId(companyId);
            req.setProjectId(projectId);

            new ComTran(listFragment.getActivity(), new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object msg) {
                    super.msgTrRecv(trcode, msg);
                    // A reply that fails to parse is logged here, and neither listener is updated.
                    try {
                        TX_COLABO2_ALAM_L105_RES res = new TX_COLABO2_ALAM_L105_RES(activity, msg, "COLABO2_ALAM_L105");
                        listFragment.onLoadAlarmSettingsResponse(res.getProjectId(), res.getAlarmCount());

                        if (subList != null) {
                            subList.updateAlarmCount(res.getProjectId(), res.getAlarmCount());
                        }
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).sendRequest("COLABO2_ALAM_L105", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * colorNo is sent as given and parsed to an int only for the sub list adapter; for example,
     * "3" becomes 3. A non-numeric value throws at that parse after the fragment was updated, so
     * the later steps in the handler do not run.
     */
    public void updateBackgroundColor(String projectId, String colorNo, Activity activity) {
        try {
            TX_COLABO2_BG_COLOR_U001_REQ req = new TX_COLABO2_BG_COLOR_U001_REQ(activity, "COLABO2_BG_COLOR_U001");
            req.setUserId(userId);
            req.setCompanyId(companyId);
            req.setProjectId(projectId);
            req.setColorNo(colorNo);

            new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object msg) {
                    super.msgTrRecv(trcode, msg);
                    listFragment.onUpdateBackgroundColorResponse(projectId, colorNo);

                    if (subList != null) {
                        subList.adapter.updateBackgroundColor(projectId, Integer.parseInt(colorNo));
                    }

                    // Only a DetailView caller is refreshed; other activities get only the
                    // fragment and sub list updates above.
                    if (activity instanceof DetailView) {
                        ((DetailView) activity).refreshView();
                    }
                }
            }).sendRequest("COLABO2_BG_COLOR_U001", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Grants admin type "A" to the participant; the raw reply goes to the fragment.
     */
    public void addAdmin(String participantId) {
        try {
            TX_COLABO2_ADM_C002_REQ req = new TX_COLABO2_ADM_C002_REQ(listFragment.getContext(), "COLABO2_ADM_C002");
            req.setUserId(userId);
            req.setCompanyId(companyId);
            req.setParticipantId(participantId);
            req.setAdminType("A");

            new ComTran(listFragment.getActivity(), new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object msg) {
                    super.msgTrRecv(trcode, msg);
                    listFragment.onAddAdminResponse(msg);
                }
            }).sendRequest("COLABO2_ADM_C002", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    // 구매
    public void requestPurchase(Activity activity) {
        // The reply is passed only to the adapter's base handler; nothing here updates any screen.
        try {
            TX_COLABO2_BUY_R001_REQ req = new TX_COLABO2_BUY_R001_REQ(activity, "COLABO2_BUY_R001");
            req.setUserId(userId);
            req.setCompanyId(companyId);

            new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object msg) {
                    super.msgTrRecv(trcode, msg);
                }
            }).sendRequest("COLABO2_BUY_R001", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    public CollaboListFragment getListFragment() {
        return listFragment;
    }

    public void setBottomMenuBar(BottomMenuBar bottomMenuBar) {
        this.bottomMenuBar = bottomMenuBar;
    }

    /**
     * The ids are read once, from the application instance's preferences. A later change in those
     * preferences is not seen until init runs again.
     */
    public void init(CollaboListFragment listFragment) {
        this.listFragment = listFragment;

        // 초기값 할당
        userId = BizPref.Config.getUserId(Collabo.getInstance());
        companyId = BizPref.Config.getCompanyId(Collabo.getInstance());
    }

    /**
     * Registers the sub list that favorite, removal, alarm and background color replies also
     * update; clearSubList removes it.
     */
    public void setSubList(ProjectSubList subList) {
        this.subList = subList;
    }
}
