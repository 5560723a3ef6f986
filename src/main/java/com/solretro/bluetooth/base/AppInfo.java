/*
 * Holds app-wide state for the signed-in user's locks on one shared instance from getIntence: the
 * server lock data, a flat list of every device, the matching card list and pager adapter, the
 * selected device id and name, and a few flags. setList rebuilds the flat device list from the
 * blue, finger, face and electronic sub-lists. getList then reorders it to follow a per-user
 * device order saved as JSON in SharedPref. addList, addFirst and removeList keep the device list
 * and the cards in step by index, and onDestory clears the lists and resets the login state when
 * the session ends.
 */
package com.solretro.bluetooth.base;

import android.util.Log;

import com.clj.fastble.BleManager;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.home.model.AddRecordEvent;
import com.solretro.bluetooth.home.model.DigitModel;
import com.solretro.bluetooth.home.model.FingerModel;
import com.solretro.bluetooth.home.model.LockListModel;
import com.solretro.bluetooth.home.userinfo.DeviceInfo;
import com.solretro.bluetooth.login.LoginContext;
import com.solretro.bluetooth.login.LogoutState;
import com.solretro.bluetooth.widget.card.CardInfo;
import com.solretro.bluetooth.widget.card.CardPagerAdapter;
import com.solretro.bluetooth.widget.card.CardSource;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppInfo {
    public static final String LINSHI ="";
    /**
     * Created on the first getIntence call and reused afterwards, so state set by one caller is
     * seen by every other caller of getIntence.
     */
    private static AppInfo intence;
    public static final int SNAPPWD=0;
    public static final int DYNAMEICPWD=1;
    public static final int BLUETOOTH=2;
    public static final int ELEKEY=3;


    public static final int BLUELISTBEAN=0;
    public static final int FINGERLISTBEAN=1;
    public static final int FACELISTBEAN=2;
    public static final int ELELISTBEAN=3;
    public static final int RECEIVEELELISTBEAN=4;

    public static final int REVCIVE=0;
    public static final int REVCIVE1=1;
    public static final  int REVCIVE2=2;


    public static final int FOREVER=0;
    public static final int TIMES=1;
    public static final int LIMIT=2;
    public static final int INVALID=3;

    public static final int RESULR_OK = 0;

    public static final int secret_error=2007;
    public static final int secret_error2=2008;

    /**
     * Searched by getPos, which returns the position of a label in this array.
     */
    public static String[] lockTyepe = new String[]{"指纹保险箱", "人脸保险箱", "蓝牙锁"};
    public static final String[] limitType = new String[]{"永久", "单次", "限时", "自定义"};
    /**
     * limitTypeDraw, limitTypeDraw_Dot and limitTypeColor each have four entries, one per
     * limitType label, so one index selects a label and its drawables; limitTypeColor holds the
     * same dot drawables as limitTypeDraw_Dot.
     */
    public static int[] limitTypeDraw = new int[]{R.drawable.ic_color_green_bg, R.drawable.ic_color_blue_bg, R.drawable.ic_color_yellow_bg,R.drawable.ic_color_cyan_bg};
    public static int[] limitTypeDraw_Dot = new int[]{R.drawable.ic_dot_green, R.drawable.ic_dot_blue, R.drawable.ic_dot_yellow,R.drawable.ic_dot_cyan};
    public static int[] limitTypeColor = new int[]{R.drawable.ic_dot_green, R.drawable.ic_dot_blue, R.drawable.ic_dot_yellow,R.drawable.ic_dot_cyan};

    //    已过期:0          当前有效:1       等待接收:2               暂停使用:3      对方拒绝接收:4
    public static String[] keyStatus = new String[]{"已过期", "当前有效", "等待接收", "暂停使用", "对方拒绝接收"};
    /**
     * Indexed in step with keyStatus, and both have five entries: statuses 0 and 1 share one
     * color, and statuses 3 and 4 share another.
     */
    public static int[] keyStatus_color = new int[]{R.color.point_message, R.color.point_message, R.color.wait_rece, R.color.ele_close, R.color.ele_close};
    public static String[] receiverStatus = new String[]{"接收", "已接受", "已忽略"};
    /**
     * Linear search with exact string equality that returns the matching index, e.g. the third
     * label gives 2. It returns 100 when nothing matches, so callers have to treat 100 as not
     * found rather than use it as an array index.
     */
    public static int getPos(String type) {
        for (int i = 0; i < lockTyepe.length; i++) {
            if (lockTyepe[i].equals(type)) {
                return i;
            }
        }
        return 100;
    }

    private String NumKey="";


    public static AppInfo getIntence() {
        if(intence==null)
            intence=new AppInfo();
        return intence;
    }
    /**
     * Flat list of every device across the four bean lists; its indexes have to match cartList and
     * the card adapter, because removeList removes the same position from both lists.
     */
    List<DeviceInfo> appList=new ArrayList<>();
    /**
     * Server lock data from the last setList call; removeList also edits its sub-lists so that
     * they stay consistent with appList.
     */
    LockListModel.DataBean appDate;
    List<CardInfo> cartList=new ArrayList<>();
    String rand="";
    boolean isNewPsw=false;
    boolean isLoginOut=true;
    public String device_id="";
    public String device_name="";

    public List<CardInfo> getCartList() {
        return cartList;
    }

    public LockListModel.DataBean getAppDate() {
        return appDate;
    }

    /**
     * Stores the data and rebuilds appList from scratch, so calling it twice does not duplicate
     * devices; cartList is not changed here.
     */
    public void setList(LockListModel.DataBean appDate) {
        this.appDate = appDate;
        if (appList == null) {
            appList = new ArrayList<>();
        }
        this.appList.clear();
        addAll(appDate);
    }

    public void setCartList(List<CardInfo> cartList) {
        this.cartList = cartList;
    }

  CardPagerAdapter   mCardAdapter;

    public CardSource getmCardAdapter() {
                return mCardAdapter;
    }

    public void setmCardAdapter(CardPagerAdapter mCardAdapter) {
        this.mCardAdapter = mCardAdapter;
    }

    int lintop;
    int linAll;

    public int getLintop() {
        return lintop;
    }

    public int getLinAll() {
        return linAll;
    }
    /**
     * The value is stored only once linAll is nonzero, so setLinAll has to be called first with a
     * nonzero total; calls made before that are ignored.
     */
    public  void setLintop(int lintop) {
        if(linAll!=0)
        this.lintop = lintop;
    }

    /**
     * A total of 0 is ignored and the earlier value is kept, e.g. setLinAll(5) followed by
     * setLinAll(0) leaves 5.
     */
    public void setLinAll(int linAll) {
        if(linAll!=0)
        this.linAll = linAll;
    }


    public AddRecordEvent getAddEvent() {
        return addEvent;
    }

    private AddRecordEvent addEvent;

    public void setAddEvent(AddRecordEvent addEvent) {
        this.addEvent = addEvent;
    }

    /**
     * Ends the session by dropping the device list, card list and lock data, then resetting
     * LoginContext to no user info, an empty salt and LogoutState before the final BleManager
     * call. fingerList, digitList, rand, NumKey and the selected device id are not cleared here.
     */
    public void onDestory(){
        appList.clear();
        appDate=null;
        cartList.clear();
        LoginContext.getInstance().setUserInfo(null);
        LoginContext.getInstance().setSalt("");
        LoginContext.getInstance().setUserState(new LogoutState());
        BleManager.getInstance().r();
    }

    /**
     * Takes the device ID at position pos of appList and deletes entries with that ID from each of
     * appDate's four sub-lists, then removes pos from appList and cartList. It therefore needs
     * setList to have run (non-null appDate) and needs pos to be valid in both lists.
     */
    public void removeList(int pos){
        for (int i = 0; i < appDate.getBlueList().size(); i++) {
            if(appDate.getBlueList().get(i).getDeviceID().equals(appList.get(pos).getDeviceID())){
                appDate.getBlueList().remove(i);
            }
        }
        for (int i = 0; i < appDate.getEleList().size(); i++) {
            if(appDate.getEleList().get(i).getDeviceID().equals(appList.get(pos).getDeviceID())){
                appDate.getEleList().remove(i);
            }
        }
        for (int i = 0; i < appDate.getFingerList().size(); i++) {
            if(appDate.getFingerList().get(i).getDeviceID().equals(appList.get(pos).getDeviceID())){
                appDate.getFingerList().remove(i);
            }
        }
        for (int i = 0; i < appDate.getFaceList().size(); i++) {
            if(appDate.getFaceList().get(i).getDeviceID().equals(appList.get(pos).getDeviceID())){
                appDate.getFaceList().remove(i);
            }
        }
        appList.remove(pos);
        cartList.remove(pos);
    }


    public String getRand() {
        return rand;
    }

    public void setRand(String rand) {
        this.rand = rand;
    }

    public boolean isNewPsw() {
        return isNewPsw;
    }

    public void setNewPsw(boolean newPsw) {
        isNewPsw = newPsw;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id, String device_name) {
        this.device_id = device_id;
        this.device_name = device_name;
    }

    public String getDevice_name() {
        return device_name;
    }



    private List<FingerModel> fingerList;
    private List<DigitModel> digitList;

    public List<FingerModel> getFingerList() {
        return fingerList;
    }

    public List<DigitModel> getDigitList() {
        return digitList;
    }

    public void setFingerList(List<FingerModel> fingerList) {
        this.fingerList = fingerList;
    }

    public void setDigitList(List<DigitModel> digitList) {
        this.digitList = digitList;
    }

    /**
     * Appends in a fixed order of blue, finger, face, then electronic, and skips sub-lists that
     * are null or empty. Example: 2 blue devices and 1 face device give [blue, blue, face], which
     * is the order before getList applies the saved order. Each append logs the running size.
     */
    private void addAll(LockListModel.DataBean appDate){
        if (appDate.getBlueList() != null && appDate.getBlueList().size() != 0) {
            appList.addAll(appDate.getBlueList());
            Log.e("addAll1",""+appList.size());
        }
        if (appDate.getFingerList() != null && appDate.getFingerList().size() != 0) {
            appList.addAll(appDate.getFingerList());
            Log.e("addAll2",""+appList.size());
        }
        if (appDate.getFaceList() != null && appDate.getFaceList().size() != 0) {
            appList.addAll(appDate.getFaceList());
            Log.e("addAll3",""+appList.size());
        }
        if (appDate.getEleList() != null && appDate.getEleList().size() != 0) {
            appList.addAll(appDate.getEleList());
            Log.e("addAll4",""+appList.size());
        }
    }

    /**
     * Reorders appList in place to follow the saved device-ID order, then returns it. For each
     * saved ID at index i, it finds that device and swaps it into position i. An ID with no
     * matching device is dropped from deviceList, and i is stepped back so the next ID takes that
     * slot. Example: saved [B, A] with appList [A, B, C]; at i=0 positions 1 and 0 are swapped,
     * giving [B, A, C], and at i=1 A is already in place. Devices that are not saved, such as C,
     * stay after the saved ones. The pruned deviceList is kept only in memory.
     */
    public List<DeviceInfo> getList() {
        getDeviceList();
        for (int i = 0; i < deviceList.size(); i++) {
            int j=0;
            for (j = 0; j < appList.size(); j++) {
                if(deviceList.get(i).equals(appList.get(j).getDeviceID())){
                    Collections.swap(appList,j,i);
                    break;
                }
            }
            // j equals appList.size() only when the inner loop ran to the end without finding a
            // match.
            if(j==appList.size()){
                deviceList.remove(i);
                i--;
            }
        }
        return appList;
    }
    /**
     * Appends the device and builds its card from the bean's concrete type. The card's number text
     * is the appList size after the add, or "0" once that size exceeds 9, so the 3rd device gets
     * "3" and the 10th gets "0". Blue beans use type 2 and pass their sync time, electronic beans
     * use type 3, and finger and face beans pass their own getType(). Any other subtype is added
     * to appList but gets no card.
     */
    public void addList(DeviceInfo bean) {
        appList.add(bean);
        CardInfo cardInfo = null;
        if (bean instanceof LockListModel.DataBean.BlueListBean) {
            LockListModel.DataBean.BlueListBean bb = (LockListModel.DataBean.BlueListBean) bean;
            cardInfo = new CardInfo(bb.getName(), bb.getRemark(), appList.size() > 9 ? "0": appList.size()+"", 2, bb.getDeviceID(),bb.getSyncTime());
        } else if (bean instanceof LockListModel.DataBean.FingerListBean) {
            LockListModel.DataBean.FingerListBean bb = (LockListModel.DataBean.FingerListBean) bean;
            cardInfo = new CardInfo(bb.getName(), bb.getRemark(), appList.size() > 9 ? "0": appList.size()+"", bb.getType(), bb.getDeviceID());
        } else if (bean instanceof LockListModel.DataBean.FaceListBean) {
            LockListModel.DataBean.FaceListBean bb = (LockListModel.DataBean.FaceListBean) bean;
            cardInfo = new CardInfo(bb.getName(), bb.getRemark(), appList.size() > 9 ? "0": appList.size()+"", bb.getType(), bb.getDeviceID());
        } else if (bean instanceof LockListModel.DataBean.EleListBean) {
            LockListModel.DataBean.EleListBean bb = (LockListModel.DataBean.EleListBean) bean;
            cardInfo = new CardInfo(bb.getName(), bb.getRemark(), appList.size() > 9 ? "0": appList.size()+"", 3, bb.getDeviceID());
        }
        if(cardInfo!=null)mCardAdapter.addCard(cardInfo);
    }

    /**
     * Builds the card the same way as addList, but inserts both the device and its card at index
     * 0. The number text still comes from the total size after the insert, not from the position.
     * insertCard receives whatever cardInfo holds, so bean is expected to be one of the four bean
     * types.
     */
    public void addFirst(DeviceInfo bean) {
        appList.add(0,bean);
        CardInfo cardInfo = null;
        if (bean instanceof LockListModel.DataBean.BlueListBean) {
            LockListModel.DataBean.BlueListBean bb = (LockListModel.DataBean.BlueListBean) bean;
            cardInfo = new CardInfo(bb.getName(), bb.getRemark(), appList.size() > 9 ? "0": appList.size()+"", 2, bb.getDeviceID(),bb.getSyncTime());
        } else if (bean instanceof LockListModel.DataBean.FingerListBean) {
            LockListModel.DataBean.FingerListBean bb = (LockListModel.DataBean.FingerListBean) bean;
            cardInfo = new CardInfo(bb.getName(), bb.getRemark(), appList.size() > 9 ? "0": appList.size()+"", bb.getType(), bb.getDeviceID());
        } else if (bean instanceof LockListModel.DataBean.FaceListBean) {
            LockListModel.DataBean.FaceListBean bb = (LockListModel.DataBean.FaceListBean) bean;
            cardInfo = new CardInfo(bb.getName(), bb.getRemark(), appList.size() > 9 ? "0": appList.size()+"", bb.getType(), bb.getDeviceID());
        } else if (bean instanceof LockListModel.DataBean.EleListBean) {
            LockListModel.DataBean.EleListBean bb = (LockListModel.DataBean.EleListBean) bean;
            cardInfo = new CardInfo(bb.getName(), bb.getRemark(), appList.size() > 9 ? "0": appList.size()+"", 3, bb.getDeviceID());
        }
        mCardAdapter.insertCard(0,cardInfo);
    }



    /**
     * Builds a card for a bean without changing any list, so the number text is the current
     * appList size (or "0" above 9), not the size after an add; any other DeviceInfo type gives
     * null.
     */
    public CardInfo getItem(DeviceInfo bean) {
        CardInfo cardInfo = null;
        if (bean instanceof LockListModel.DataBean.BlueListBean) {
            LockListModel.DataBean.BlueListBean bb = (LockListModel.DataBean.BlueListBean) bean;
            cardInfo = new CardInfo(bb.getName(), bb.getRemark(), appList.size() > 9 ? "0": appList.size()+"", 2, bb.getDeviceID(),bb.getSyncTime());
        } else if (bean instanceof LockListModel.DataBean.FingerListBean) {
            LockListModel.DataBean.FingerListBean bb = (LockListModel.DataBean.FingerListBean) bean;
            cardInfo = new CardInfo(bb.getName(), bb.getRemark(), appList.size() > 9 ? "0": appList.size()+"", bb.getType(), bb.getDeviceID());
        } else if (bean instanceof LockListModel.DataBean.FaceListBean) {
            LockListModel.DataBean.FaceListBean bb = (LockListModel.DataBean.FaceListBean) bean;
            cardInfo = new CardInfo(bb.getName(), bb.getRemark(), appList.size() > 9 ? "0": appList.size()+"", bb.getType(), bb.getDeviceID());
        } else if (bean instanceof LockListModel.DataBean.EleListBean) {
            LockListModel.DataBean.EleListBean bb = (LockListModel.DataBean.EleListBean) bean;
            cardInfo = new CardInfo(bb.getName(), bb.getRemark(), appList.size() > 9 ? "0": appList.size()+"", 3, bb.getDeviceID());
        }
        return cardInfo;
    }

    public boolean isLoginOut() {
        return isLoginOut;
    }

    public void setLoginOut(boolean loginOut) {
        isLoginOut = loginOut;
    }
    public String getNumKey() {
        return NumKey;
    }

    public void setNumKey(String numKey) {
        NumKey = numKey;
    }
    String customer ="10001";
    /**
     * In-memory copy of the saved device-ID order; getDeviceList replaces it whenever a user is
     * logged in.
     */
    List<String> deviceList=new ArrayList<>();
    Gson gson=new Gson();

    /**
     * Saves the order as JSON under the key made of the user id plus "device". It requires a
     * logged-in user, and the in-memory deviceList is not updated until the next getDeviceList
     * call.
     */
    public void setDeviceList(List<String> deviceList) {
        String jsonString=gson.toJson(deviceList);
        cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(MiniApplication.getContext()).putString(LoginContext.getInstance().getUserInfo().getId()+"device",jsonString);
    }

    /**
     * Reads the same key and uses the current in-memory list, serialized, as the default, so a
     * user with no saved order keeps the existing list. Without user info it returns the in-memory
     * list unchanged.
     */
    public List<String> getDeviceList() {
        if(LoginContext.getInstance().getUserInfo()!=null){
            String json=cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(MiniApplication.getContext()).b(LoginContext.getInstance().getUserInfo().getId()+"device",gson.toJson(deviceList));
            if(json==null){
                return deviceList;
            }else {
                deviceList=gson.fromJson(json,new TypeToken<List<String>>(){}.getType());
                return deviceList;
            }

        }else
            return deviceList;
    }

    public String getCustomer() {
        return customer;
    }
    public void setCustomer(String customer) {
        this.customer = customer;
    }
}
