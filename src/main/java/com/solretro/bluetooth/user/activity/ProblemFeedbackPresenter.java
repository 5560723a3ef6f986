/*
 * Submits user feedback as one multipart form: a "data" part with the text content packed by
 * RequestBuilder, followed by image parts built from the supplied paths. Each image is first
 * recompressed with ImageCompressUtil into a temp file under external storage, and that temp file
 * is what gets attached. The server reply is mapped to onSubmitSuccess or onSubmitFail on the
 * feedback activity, and codes 2007 and 2008 also send the user to login.
 */
package com.solretro.bluetooth.user.activity;

import android.os.Environment;
import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.solretro.bluetooth.api.ApiClient;
import com.solretro.bluetooth.model.response.ResponseStatus;
import com.solretro.bluetooth.util.ImageCompressUtil;
import com.solretro.bluetooth.util.RequestBuilder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProblemFeedbackPresenter extends XPresent<ProblemFeedbackActivity> {

    public void submitFeedback(ArrayList<String> filePath, String content) {
        getV().showLoading();
        String upHead = RequestBuilder.buildParamsRequest(getV().getApplicationContext(), new String[]{"content"},
                new String[]{content});


        // Writes the whole request payload to the log at error level under the tag "tag".
        Log.e("tag","upHead="+upHead);
        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("data", upHead);
        // Part names and temp files are indexed by list position. For example, three paths give
        // parts picfile_0 to picfile_2 and files temp0.jpg to temp2.jpg under /zhianbao, and a
        // later submission overwrites those same files.
        for (int i = 0;i<filePath.size();i++){
            if (!filePath.contains("000000")){
                String targetImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zhianbao/temp" + i + ".jpg";

            // Compresses the source into the temp path, passing 30 as the last argument, and then
            // attaches whatever path the call returns.
            String path =    ImageCompressUtil.compressImage(filePath.get(i),targetImagePath, 30);
                File file = new File(path);
                requestBody.addFormDataPart("picfile_"+i, "picfile_"+i+".png", RequestBody.create(MediaType.parse("image/png"), file));

            }
        }
        final MultipartBody build = requestBody.build();
        ApiClient.getApiService().feedback(build)
                .compose(XApi.g())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseStatus>() {
                    @Override
                    public void onNext(ResponseStatus responseStatus) {
                        if (responseStatus.getCode() ==0){
                            getV().onSubmitSuccess();
                        }else{
                            getV().onSubmitFail(responseStatus.getMessage());
                            if (responseStatus.getCode() == 2007||responseStatus.getCode() ==2008){
                                getV().gotoLogin();
                            }
                        }
                    }

                    // Both transport failure paths pass an empty message to onSubmitFail, so the
                    // activity has to supply its own wording.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        getV().onSubmitFail("");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onSubmitFail("");
                    }
                });

    }
}
