package com.brilalin.bizplay.collabo.comm.ui.LinkPreview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.retrofit.common.OkHttpClientUtils;
import com.brilalin.sws.comm.debug.PrintLog;

import java.net.URI;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Builds a LinkPreviewData for one URL off the main thread and hands it to the callback. The
 * result is true only when every step except the thumbnail download ran without an exception.
 */
public class GetLinkPreviewDataFromWebProgram extends AsyncTask<String, Void, Boolean> {

    private Context context;
    private LinkPreviewCallback callback;

    /**
     * Set only on the YouTube path.
     */
    private OkHttpClient client;

    private LinkPreviewData previewData;

    /**
     * The normalized URL; it is stored in previewData and used to resolve host-relative
     * thumbnails.
     */
    private String url;


    public GetLinkPreviewDataFromWebProgram(Context context, LinkPreviewCallback callback) {
        this.context = context;
        this.callback = callback;
    }


    @Override
    protected Boolean doInBackground(String... strings) {

        try {

            // Only the first argument is read; with no argument or a null one the code throws, and
            // the task reports false.
            url = strings[0];

            if (!url.toLowerCase().contains("http://") && !url.toLowerCase().contains("https://")) {
                url = "http://" + url;
            }

            Document doc = null;

            String strResultTitle = "";
            String strResultThumbnail = "";
            String strResultContent = "";
            String strResultSiteName = "";
            String strResultVideoUrl = "";
            String strResultVideo = "";

            // This match is case-sensitive and runs on the already normalized URL.
            if (url.contains("youtube.com") || url.contains("youtu.be/")) {
                client = OkHttpClientUtils.getClient();

                FormBody formBody = new FormBody.Builder()
                        .add("URL", url)
                        .build();


                // Only the scheme and host of the configured server URL are kept, so any port or
                // path in it is dropped before /test/scrap.jsp is appended.
                URI uri = URI.create(BizPref.Config.getServerUrl(context));
                Request request = new Request.Builder()
                        .url(uri.getScheme() + "://" + uri.getHost() + "/test/scrap.jsp")
                        .post(formBody)
                        .build();
                // The call blocks this background thread; a network error throws and ends the task
                // with false.
                Response response = client.newCall(request).execute();
                // The body is parsed before the status is checked, so a body that is not JSON
                // throws here and the task fails instead of falling back to Jsoup.
                String body = response.body().string();

                JSONObject strResultJSONObject = new JSONObject(body);

                // getString throws when image, description or type is absent, even if title is
                // present.
                if(response.isSuccessful() && strResultJSONObject.has("title")){
                    strResultTitle = strResultJSONObject.getString("title");
                    strResultThumbnail = strResultJSONObject.getString("image");
                    strResultContent = strResultJSONObject.getString("description");
                    strResultSiteName = strResultJSONObject.getString("type");
                }
            }

            // Non-YouTube links always take this branch; YouTube links take it only when the
            // server gave no title or an empty one.
            if (TextUtils.isEmpty(strResultTitle)) {

                // The timeout is 50000 ms; connection errors and HTTP error statuses throw and end
                // the task with false.
                doc = Jsoup
                        .connect(url)
                        .timeout(50000)
                        .userAgent("Mozilla/5.0 (Linux; U; Android 2.1-update1; ko-kr; Nexus One Build/ERE27) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17")
                        .get();

                // Matches meta tags whose property starts with "og". When a property repeats, each
                // match overwrites the last, so the final tag wins.
                Elements Metas = doc.select("meta[property^=og]");

                for (int i = 0; i < Metas.size(); i++) {
                    Element element = Metas.get(i);

                    String property = element.attr("property");

                    if ("og:title".equals(property)) {
                        strResultTitle = element.attr("content");
                    } else if ("og:image".equals(property)) {
                        strResultThumbnail = element.attr("content");
                    } else if ("og:description".equals(property)) {
                        strResultContent = element.attr("content");
                    } else if ("og:type".equals(property)) {
                        strResultSiteName = element.attr("content");
                    } else if ("og:video_url".equals(property)) {
                        strResultVideoUrl = element.attr("content");
                    } else if ("og:video".equals(property)) {
                        strResultVideo = element.attr("content");
                    }

                }

                if (TextUtils.isEmpty(strResultTitle)) {

                    // text() joins every title element; a page with no title leaves the title
                    // empty.
                    strResultTitle = doc.select("title").text();
                }

            }

            // With no description, the title is shown in its place.
            if (TextUtils.isEmpty(strResultContent)) {
                strResultContent = strResultTitle;
            }

            //http:로 시작할 수 있도록
            if (strResultThumbnail.startsWith("//") && !TextUtils.isEmpty(strResultThumbnail)) {

                strResultThumbnail = "http:" + strResultThumbnail;
            } else if (strResultThumbnail.startsWith("/") && !TextUtils.isEmpty(strResultThumbnail)) {

                // A path on the page's own host.
                strResultThumbnail = URI.create(url).resolve(strResultThumbnail).toString();
            }

            String thumbnailUrl = "";
            // Stays "nopic" whenever no bitmap is obtained, and thumbnailUrl then stays empty.
            // LinkPreviewLayout reads "size2" to choose its small variant.
            String imageSizeMark = "nopic";

            if (!TextUtils.isEmpty(strResultThumbnail)) {
                //이미지 사이즈 알기 위함
                Bitmap img_bitmap = null;
                try {
                    // submit().get() blocks until Glide has decoded the whole image. Any failure
                    // is only logged, so a broken thumbnail never fails the task.
                    img_bitmap = Glide.with(context)
                            .asBitmap()
                            .load(strResultThumbnail)
                            .submit()
                            .get();
                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
                // With a null bitmap the thumbnail stays empty and imageSizeMark stays "nopic".
                if (img_bitmap != null) {
                    // Worked cases: 400x200 gives size1. 300x300 (square), 200x100 (narrower than
                    // 300) and 300x450 (height at least 1.5 times the width, since 450 <= 450)
                    // give size2.
                    if (img_bitmap.getWidth() >= 300 && img_bitmap.getWidth() != img_bitmap.getHeight() && !(img_bitmap.getWidth() * 1.5 <= img_bitmap.getHeight())) {
                        imageSizeMark = "size1";
                    } else {
                        imageSizeMark = "size2";
                    }
                    thumbnailUrl = strResultThumbnail;
                }
            } else {
                // Reached only with an empty thumbnail, so thumbnailUrl stays empty.
                thumbnailUrl = strResultThumbnail;
            }

            if (TextUtils.isEmpty(strResultSiteName)) {
                // The default type; only "video" later turns on the play icon.
                strResultSiteName = "website";
            }

            if (TextUtils.isEmpty(strResultVideoUrl)) {
                // og:video_url is preferred, and og:video is used only when it is empty.
                strResultVideoUrl = strResultVideo;
            }

            // The setters do not match the values they store. Title goes in as site name,
            // description as URL, type as favicon URL, thumbnail as description, size mark as
            // title, page URL as image URL and video URL as domain. LinkPreviewLayout reads them
            // back through the same getters.
            previewData = new LinkPreviewData();
            previewData.setSiteName(strResultTitle); //title
            previewData.setUrl(strResultContent); //description
            previewData.setFaviconUrl(strResultSiteName); //Type
            previewData.setDescription(thumbnailUrl); //Thumbnail
            previewData.setTitle(imageSizeMark);
            previewData.setImageUrl(this.url);
            previewData.setDomain(strResultVideoUrl); // videoUrl

            return true;
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            return false;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    @Override
    protected void onPostExecute(Boolean isSuccess) {
        super.onPostExecute(isSuccess);
        // With no callback the result is dropped.
        if (callback != null) {
            callback.onPreviewLoaded(previewData, isSuccess);
        }
    }
}
