/*
 * Lets the user find another user by phone number and returns the chosen user to the caller. The
 * number comes either from the text field or from a contact picked in the system contacts app; in
 * both cases onSearch removes spaces and asks SearchUserPresenter to search. Results arrive
 * through showUsers and are listed in a RecommendUserAdapter. Tapping a row, or a call to
 * onUserSelected, sets RESULT_OK with the user under "userinfo" and finishes. Contacts permission
 * goes through PermissionHelper or a direct request with code 100, and the picker uses request
 * code 0; the result callbacks handle both.
 */
package com.solretro.bluetooth.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.adapter.RecommendUserAdapter;
import com.solretro.bluetooth.home.model.RecommendUserEvent;
import com.solretro.bluetooth.home.model.RecommendUserModel;
import com.solretro.bluetooth.home.model.SearchEvent;
import com.solretro.bluetooth.util.PermissionHelper;
import com.solretro.bluetooth.util.PhoneMasker;

import java.util.List;

public class AddUserActivity extends XSwipeBackActivity<SearchUserPresenter> {

    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recy)
    RecyclerView recy;

    /**
     * Shared with the adapter once the adapter exists. showUsers adds to this list, so the adapter
     * sees the new rows after notifyDataSetChanged.
     */
    List<RecommendUserModel> users;
    /**
     * Built in initData from the "type" launch extra.
     */
    RecommendUserEvent event;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.btn_search)
    Button btnSearch;
    String lastMobile;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    RecommendUserAdapter adapter;
    public static final int REQUEST_TYPE = 2;


    /**
     * The context must be an Activity because of the cast. The type extra is read in initData (0
     * if missing), and the selected user is returned for request 10000.
     */
    public static void start(Context context, int type) {
        ((Activity) context).startActivityForResult(new Intent(context, AddUserActivity.class).putExtra("type", type),
                10000);
    }


    public SearchUserPresenter createPresenter() {
        return new SearchUserPresenter();
    }

    @Override
    public SearchUserPresenter newP() {
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_user;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        titleBackIv.setVisibility(View.VISIBLE);
        titleTv.setText("添加用户");
        int type = getIntent().getIntExtra("type", 0);
        // The type is sent as a string; for example 2 becomes "2".
        event = new RecommendUserEvent(type + "");
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reformats the field after every edit. onSearch strips spaces before searching,
                // so any spaces the formatting adds do not reach the presenter.
                PhoneMasker.formatPhone(etMobile, editable.toString());
            }
        });

    }

    public void showError(String message) {
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(message);
    }

    @OnClick({R.id.title_back_iv})
    public void onBack() {
        finish();
    }

    @OnClick({R.id.btn_search})
    public void onSearch() {
        // An empty field only shows a prompt, and no search starts.
        if ("".equals(etMobile.getEditableText().toString())) {
            cn.droidlover.xdroidmvp.util.ToastUtil.show("请输入手机号码");

        } else {
            // Removes every space; for example "138 0000 0000" becomes "13800000000" before it
            // goes into SearchEvent.
            SearchEvent searchEvent = new SearchEvent(etMobile.getEditableText().toString().replace(" ", ""));
            getP().searchUsers(searchEvent);
        }
    }

    /**
     * Sets the message, then shows the loading overlay; disloading hides it again.
     */
    public void showLoading(String text) {
        idTvLoadingDialogText.setText(text);
        showLoadingView();
    }

    public void showLoadingView() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }

    /**
     * Uses the same result extra as a row tap, so the caller reads one key for both paths.
     */
    public void onUserSelected(RecommendUserModel user) {
        disloading();
        setResult(RESULT_OK, getIntent().putExtra("userinfo", user));
        finish();
    }


    /**
     * The first call keeps the given list itself, and later calls append to it, so results from
     * repeated searches accumulate rather than replace. For example, two searches returning 1 and
     * then 2 users leave 3 rows.
     */
    public void showUsers(List<RecommendUserModel> users) {
        if (this.users == null) {
            this.users = users;
        } else {
            this.users.addAll(users);
        }
        // The adapter, layout manager and click handler are created once; after that only the
        // shared list changes and the adapter is notified.
        if (adapter == null) {
            adapter = new RecommendUserAdapter(this.users);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recy.setLayoutManager(linearLayoutManager);
            recy.setAdapter(adapter);
            adapter.a(new BaseQuickAdapter.b() {


                @Override
                public void a(BaseQuickAdapter baseAdapter, View view, int position) {
                    // Only the row container returns a user; the delete icon just shows a toast.
                    if (view.getId() == R.id.lin) {
                        cn.droidlover.xdroidmvp.util.ToastUtil.show("item点击");
                        // Indexes into this.users, the list the adapter shows, so the position
                        // maps to the tapped user.
                        Intent intent = getIntent().putExtra("userinfo", AddUserActivity.this.users.get(position));
                        setResult(RESULT_OK, intent);
                        finish();

                    } else if (view.getId() == R.id.img_dele) {
                        cn.droidlover.xdroidmvp.util.ToastUtil.show("删除用户");
                    }
                }
            });
        } else {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Before Android M, permissions are granted at install time, so the picker opens directly. On
     * newer versions a missing grant triggers request 100, which onRequestPermissionsResult
     * answers.
     */
    private void requestContactsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context,
                    android.Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.READ_CONTACTS},
                        100);
            } else {
                pickContact();
            }
        } else {
            pickContact();
        }


    }


    /**
     * Uses the shared PermissionHelper. Its callback opens the picker on grant and does nothing on
     * denial.
     */
    @OnClick({R.id.lin_add_friend})
    public void onAddFriend() {
        PermissionHelper.getInstance(context).setCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted(String permissionName) {
                pickContact();
            }

            @Override
            public void onPermissionDenied(String permissionName) {

            }
        });
        PermissionHelper.getInstance(context).requestPermissions(new String[]{android.Manifest.permission.READ_CONTACTS});

    }

    /**
     * 从通讯录中选择一个联系人
     */
    public void pickContact() {
        // Request code 0 routes the picked contact to onActivityResult.
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
    }


    /**
     * Expects the cursor on the picked contact's row. Returns "" when the contact has no phone
     * number or when its phone query returns no rows.
     */
    private String getPhoneNumber(Cursor cursor) {
        if (cursor.getInt(cursor.getColumnIndex(
                ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
            String contactID = cursor.getString(cursor.getColumnIndex(
                    ContactsContract.Contacts._ID));
            Cursor phones = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="
                            + contactID,
                    null, null);

            try {
            if (phones.moveToFirst()) {
                String phoneNumber = "";
                // Walks all phone rows and keeps the last one read. A contact with a mobile number
                // followed by a work number returns the work number.
                while (!phones.isAfterLast()) {
                    final int phoneColumnIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    final int phoneTypeColumnIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    phones.getInt(phoneTypeColumnIndex);
                    phoneNumber = phones.getString(phoneColumnIndex);
                    phones.moveToNext();
                }
                if (!phones.isClosed()) {
                    phones.close();
                }
                return phoneNumber;
            }
            } finally {
                phones.close();
            }
        }
        return "";

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any exception in this path, such as a null data intent, is caught and dropped, so a
        // failed pick shows no message.
        try {
            // 如果返回的结果代码为Activity.RESULT_OK的话
            if ((resultCode == Activity.RESULT_OK)) {

                // Only request 0, the contact picker, is handled; other request codes fall through
                // untouched.
                switch (requestCode) {
                    case 0:
                        Uri contactData = data.getData();
                        Cursor cursor = managedQuery(contactData, null, null, null, null);
                        cursor.moveToFirst();
                        String phoneNumber = this.getPhoneNumber(cursor);
                        // Setting the text runs the formatter, and onSearch then starts a search
                        // for the picked number straight away.
                        etMobile.setText(phoneNumber);
                        onSearch();
                        break;
                }

            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                // A grant opens the picker; a denial opens PermissionHelper's settings dialog
                // instead of asking again.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickContact();
                } else {
                    PermissionHelper.getInstance(context).showSettingsDialog();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

}
