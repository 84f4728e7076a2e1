/*
 * Builds a link preview from free text. makePreview resets the shared result and callback, cancels
 * any running GetCode task and starts a new one on a fresh thread pool. The task's doInBackground
 * calls parseHtml, which takes the first URL-like word, downloads that page and cuts it to its
 * head section. It then reads the title, description, image and site name from meta tags into
 * mSourceContent. onPostExecute hands that result to the callback with a flag for a failed, empty
 * fetch.
 */
package com.evdedex.infra.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.evdedex.infra.Infra;
import com.evdedex.infra.R;
import com.evdedex.infra.log.LPMobileLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class TextCrawler {
  public static final int TIMEOUT_IN_MILLI = 1500;
  private final String HTTP_PROTOCOL = "http://";
  private final String HTTPS_PROTOCOL = "https://";
  private final String WWW_SUBDOMAIN = "www.";
  private final static String TAG = TextCrawler.class.getSimpleName();
  private final static int CPU_COUNT = Runtime.getRuntime().availableProcessors();
  /**
   * Worked example: 8 CPUs gives min(7, 4) = 4 and max(2, 4) = 4; 1 CPU gives min(0, 4) = 0,
   * raised to 2.
   */
  private final static int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
  private final static int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
  private final static int KEEP_ALIVE_SECONDS = 2;
  private final static TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;

  // HTML properties
  private final static String KEY_EMPTY = "";
  private final static String KEY_HTML_TAG_HEAD_OPEN = "<head>";
  private final static String KEY_HTML_TAG_HEAD_CLOSE = "</head>";
  private final static String KEY_HTML_TAG_TITLE = "title";
  private final static String KEY_HTML_TAG_DESCRIPTION = "description";
  private final static String KEY_HTML_TAG_IMAGE = "image";
  private final static String KEY_HTML_TAG_SITE_NAME = "site_name";
  private final static String KEY_HTML_TAG_URL = "url";

  private GetCode mGetCode;
  private SourceContent mSourceContent;
  private LinkPreviewCallback mCallback;
  /**
   * One unbounded queue is shared by every executor that makePreview creates, so with this queue a
   * pool never grows past its core size.
   */
  private final BlockingQueue<Runnable> mDecodeWorkQueue = new LinkedBlockingQueue<Runnable>();

  private String cannonicalPage(String str) {
    String finalSection = KEY_EMPTY;
    if (str.startsWith(HTTP_PROTOCOL)) {
      str = str.substring(7);
    }
    else if (str.startsWith(HTTPS_PROTOCOL)) {
      str = str.substring(8);
    }
    int length = str.length();
    int i = 0;
    while (i < length && str.charAt(i) != '/') {
      finalSection += str.charAt(i);
      ++i;
    }
    return finalSection;
  }

  static String extendedTrim(String str) {
    // Null or empty input gives "". Otherwise every whitespace run becomes one space before
    // trimming, so "  a\n\n b " becomes "a b".
    return (TextUtils.isEmpty(str)) ? KEY_EMPTY : str.replaceAll("\\s+", " ").replace("\n", " ").replace("\r", " ").trim();
  }

  private HashMap<String, String> getMetaTags(String str) {
    // All five keys start as "", so callers can read any of them without a null check.
    HashMap<String, String> m = new HashMap<String, String>();
    m.put(KEY_HTML_TAG_URL, KEY_EMPTY);
    m.put(KEY_HTML_TAG_TITLE, KEY_EMPTY);
    m.put(KEY_HTML_TAG_DESCRIPTION, KEY_EMPTY);
    m.put(KEY_HTML_TAG_IMAGE, KEY_EMPTY);
    m.put(KEY_HTML_TAG_SITE_NAME, KEY_EMPTY);

    for (String metaTag : RegexUtil.pregMatchAll(str, "<meta(.*?)>", 1)) {
      // Lower case is used only for matching, the content keeps its original case
      String s = metaTag.toLowerCase();
      // Read once per tag; when false, only the Open Graph "property" tags below are used.
      boolean useMoreTags = Infra.instance.getApplicationContext().getResources().getBoolean(R.bool.link_preview_to_use_more_than_og_tags);
      if (useMoreTags){
        if ((s.contains("name=\"url\"") || s.contains("name='url'"))) {
          // The name matching is case-insensitive through s, but the content is read from the
          // unlowered tag. A later tag with non-empty content replaces an earlier value.
          updateMetaTag(m, KEY_HTML_TAG_URL, separeMetaTagsContent(metaTag));
        } else if ((s.contains("name=\"title\"") || s.contains("name='title'"))) {
          updateMetaTag(m, KEY_HTML_TAG_TITLE, separeMetaTagsContent(metaTag));
        } else if ((s.contains("name=\"description\"") || s.contains("name='description'"))) {
          updateMetaTag(m, KEY_HTML_TAG_DESCRIPTION, separeMetaTagsContent(metaTag));
        } else if ((s.contains("name=\"image\"") || s.contains("name='image'"))) {
          updateMetaTag(m, KEY_HTML_TAG_IMAGE, separeMetaTagsContent(metaTag));
        } else if ((s.contains("name=\"site_name\"") || s.contains("name='site_name'"))) {
          updateMetaTag(m, KEY_HTML_TAG_SITE_NAME, separeMetaTagsContent(metaTag));
        }
      }

      // Supports Open-Graph tags Facebook
      if ((s.contains("property=\"og:url\"") || s.contains("property='og:url'"))) {             // matches: <meta property="og:url" content="http://ogp.me/" />
        updateMetaTag(m, KEY_HTML_TAG_URL, separeMetaTagsContent(metaTag));
      } else if ((s.contains("property=\"og:title\"") || s.contains("property='og:title'"))) { // matches: <meta property="og:title" content="Open Graph protocol" />
        updateMetaTag(m, KEY_HTML_TAG_TITLE, separeMetaTagsContent(metaTag));
      } else if ((s.contains("property=\"og:description\"") || s.contains("property='og:description'"))) { // matches: <meta property="og:description" content="some description" />
        updateMetaTag(m, KEY_HTML_TAG_DESCRIPTION, separeMetaTagsContent(metaTag));
      } else if ((s.contains("property=\"og:image\"") || s.contains("property='og:image'"))) { // matches: <meta property="og:image" content="https://yourdomain.com/image.jpg" />
        updateMetaTag(m, KEY_HTML_TAG_IMAGE, separeMetaTagsContent(metaTag));
      } else if ((s.contains("property=\"og:site_name\"") || s.contains("property='og:site_name'"))) { // matches: <meta property="og:site_name" content="Google+" />
        updateMetaTag(m, KEY_HTML_TAG_SITE_NAME, separeMetaTagsContent(metaTag));
      }
    }
    return m;
  }

  private boolean isImage(String paramString) {
    // Needs a lowercase .jpg, .png, .gif or .bmp suffix after at least one character; "a.JPG" and
    // ".png" both give false.
    return (!TextUtils.isEmpty(paramString) && paramString.matches("(.+?)\\.(jpg|png|gif|bmp)$"));
  }

  private ArrayList<String> matches(String msg, int paramInt) {
    ArrayList<String> list = new ArrayList<String>();
    // Removes zero-width and byte-order-mark characters, so they neither hide inside a URL nor
    // stop a word from splitting.
    msg = msg.replaceAll("\u200B", "").replaceAll("\u200C", "").replaceAll("\u200D", "").replaceAll("\uFEFF", "");
    String[] splits = msg.split("\\s+");
    for (final String word : splits) {

      final String currentURLToCheck = (word.startsWith(WWW_SUBDOMAIN))
              ? "https://" + word : word;

      try {
        final URL url = new URL(currentURLToCheck);
        list.add(url.toString());
      } catch (Exception e) {
        LPMobileLog.e(TAG, "ERROR: " + e);
      }

      // paramInt 1 stops at the first valid URL; any other value collects every word that parses.
      if ((paramInt == 1) && (list.size() > 0))
        break;
    }
    return list;
  }

  private String separeMetaTagsContent(String s) {
    // Only a double-quoted content attribute, matched case-sensitively, is read; a null or empty
    // result leaves the map value unchanged in updateMetaTag.
    return RegexUtil.pregMatch(s, "content=\"(.*?)\"", 1);
  }

  private void updateMetaTag(HashMap<String, String> map, String metaTagName, String data) {
    if (data != null && data.length() > 0) {
      map.put(metaTagName, data);
    }
  }

  public SourceContent getSourceContent() {
    return mSourceContent;
  }

  public void makePreview(LinkPreviewCallback callback, String text) {
    // The callback and the new empty result are set before the task starts, so onPreExecute and
    // the background run see them.
    this.mCallback = callback;
    mSourceContent = new SourceContent();
    if (mGetCode != null) {
      // cancel(true) may interrupt the old task, and AsyncTask skips onPostExecute for a cancelled
      // task, so only the newest call reports through the callback.
      mGetCode.cancel(true);
      mGetCode = null;
    }
    mGetCode = new GetCode();
    final java.util.concurrent.ThreadPoolExecutor threadPoolExecutor = new java.util.concurrent.ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS, KEEP_ALIVE_TIME_UNIT, mDecodeWorkQueue);
    // Lets the pool's threads end after 2 idle seconds, because a new executor is made for every
    // call.
    threadPoolExecutor.allowCoreThreadTimeOut(true);
    mGetCode.executeOnExecutor(threadPoolExecutor, new String[]{text});
  }

  public void parseHtml(final String[] params) {
    // Every valid URL in the text is collected, but only the first one is fetched.
    ArrayList imageArrayList = matches(params[0], 0);
    if (this.mSourceContent == null) {
      this.mSourceContent = new SourceContent();
    }
    // Each run writes only to the result it started with, even if a newer call replaces it.
    final SourceContent mSourceContent = this.mSourceContent;
    HttpURLConnection httpUrl = null;
    // With no URL, only finalUrl is set to "" and the block at the end is skipped.
    if (imageArrayList.size() <= 0) {
      mSourceContent.setFinalUrl(KEY_EMPTY);
    } else {
      mSourceContent.setFinalUrl(extendedTrim((String) imageArrayList.get(0)));
      StringBuilder builder = new StringBuilder();
      try {
        httpUrl = (HttpURLConnection) new URL(mSourceContent.getFinalUrl()).openConnection();
        // This bounds the connect time and each read, at 1500 ms.
        httpUrl.setConnectTimeout(TIMEOUT_IN_MILLI);
        httpUrl.setReadTimeout(TIMEOUT_IN_MILLI);
        httpUrl.setRequestProperty("User-Agent", "Mozilla");
        BufferedReader reader = new BufferedReader(new InputStreamReader(httpUrl.getInputStream()));

        String line;
        // readLine drops line breaks, so the page becomes one line; the later non-DOTALL regexes
        // depend on this to match across the original lines.
        while ((line = reader.readLine()) != null) {
          builder.append(line);
        }
        reader.close();
        if (TextUtils.isEmpty(builder)) {
          // An empty body goes to the catch below, which marks the result as failed.
          throw new IOException("the url is empty");
        }
        if (builder.indexOf(KEY_HTML_TAG_HEAD_OPEN) == -1) {
          mSourceContent.setHtmlCode(extendedTrim(builder.toString()));
        } else {
          // Keeps only the part from the first "<head>" through the last "</head>", or to the end
          // when there is no "</head>". 7 is the
          // length of "</head>". The match is case-sensitive, so a page using "<HEAD>" is kept
          // whole.
          int headEnd = builder.lastIndexOf(KEY_HTML_TAG_HEAD_CLOSE);
          mSourceContent.setHtmlCode(extendedTrim(builder.substring(builder.indexOf(KEY_HTML_TAG_HEAD_OPEN), headEnd == -1 ? builder.length() : headEnd + 7)));
        }
        final HashMap metaTags = getMetaTags(mSourceContent.getHtmlCode());
        mSourceContent.setMetaTags(metaTags);
        mSourceContent.setTitle((String) metaTags.get(KEY_HTML_TAG_TITLE));
        mSourceContent.setDescription((String) metaTags.get(KEY_HTML_TAG_DESCRIPTION));
        mSourceContent.setSiteName((String) metaTags.get(KEY_HTML_TAG_SITE_NAME));
        // Falls back to the text inside the first <title> element when no meta tag supplied a
        // title.
        if (mSourceContent.getTitle().equals(KEY_EMPTY)) {
          final String pregMatch = RegexUtil.pregMatch(mSourceContent.getHtmlCode(), "<title(.*?)>(.*?)</title>", 2);
          if (!pregMatch.equals(KEY_EMPTY)) {
            mSourceContent.setTitle(pregMatch);
          }
        }
        // Removes inline script blocks that a description value may contain.
        mSourceContent.setDescription(mSourceContent.getDescription().replaceAll("<script(.*?)>(.*?)</script>", ""));
        if (!((String) metaTags.get(KEY_HTML_TAG_IMAGE)).equals(KEY_EMPTY)) {
          mSourceContent.setImages((String) metaTags.get(KEY_HTML_TAG_IMAGE));
        }
        mSourceContent.setSuccess(true);
      } catch (Exception exception) {
        // Reached for a malformed URL, a timeout, an HTTP error status (getInputStream throws for
        // these) or an empty body. finalUrl is kept, so the block below still fills url and
        // cannonicalUrl.
        mSourceContent.setSuccess(false);
        mSourceContent.setUrl(KEY_EMPTY);
        mSourceContent.setHtmlCode(KEY_EMPTY);
        LPMobileLog.w(TAG, "url error: " + exception);
      } finally {
        if (httpUrl != null) {
          httpUrl.disconnect();
        }
      }
    }
    if (!TextUtils.isEmpty(mSourceContent.getFinalUrl())) {
      mSourceContent.setUrl(mSourceContent.getFinalUrl().split("&")[0]);
      mSourceContent.setCannonicalUrl(cannonicalPage(mSourceContent.getFinalUrl()));
      mSourceContent.setDescription(mSourceContent.getDescription());
      mSourceContent.setSiteName(mSourceContent.getSiteName());
    }
  }

  /**
   * Runs parseHtml off the main thread and reports the result through the crawler's callback. It
   * reads the outer mSourceContent field, so it sees whatever result the crawler currently holds.
   */
  public class GetCode extends AsyncTask<String, Void, Void> {

    GetCode() {
    }

    @Override
    protected Void doInBackground(String... params) {
      parseHtml(params);
      return null;
    }

    public boolean isNull() {
      // True only when the fetch failed and no HTML text is left, meaning there is nothing to
      // preview.
      return !mSourceContent.isSuccess() && TextCrawler.extendedTrim(mSourceContent.getHtmlCode()).equals(KEY_EMPTY);
    }

    @Override
    protected void onPostExecute(Void v) {
      if (null != mCallback) {
        // AsyncTask runs this on the main thread after doInBackground returns.
        mCallback.onPos(mSourceContent, isNull());
      }
      super.onPostExecute(v);
    }

    @Override
    protected void onPreExecute() {
      if (null != mCallback) {
        // Runs before doInBackground, on the thread that called executeOnExecutor in makePreview.
        mCallback.onPre();
      }
      super.onPreExecute();
    }
  }
}
