/*
 * Holds one ad as Gson builds it from JSON, using the keys in @SerializedName, plus local fields
 * that are set later for cache paths, download start and rotation timing. Most members are plain
 * accessors. The logic lies in turning server strings into decisions: comma lists of click areas,
 * and "key=value&key=value" strings that setClickEventType uses to rewrite query parameters in the
 * landing page URL and the float card data. Numeric parameters are parsed with fallbacks for the
 * skip and close buttons, and label text is chosen by install state. Because setClickEventType
 * changes the ad in place, cloneByJson gives callers a fresh copy through a Gson round trip, and
 * the nested classes mirror nested JSON objects.
 */
package ad.model;

import app.toolkit.AppLog;
import a1.ApkUtils;
import event.ClickEventType;
import app.toolkit.JsonUtil;
import web.UrlUtils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseAdInfo implements Serializable {
    public static final String TAG = "BaseAdInfo";
	
	@SerializedName("id")
    public long mId = 0;
	@SerializedName("materialType")
    public int mMaterialType;
    @SerializedName("targetType")
    public int mTargetType;

    @SerializedName("assets")
    public List<Asset> assets;
    @SerializedName("videoUrl")
    public String mVideoUrl;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("summary")
    public String mSummary;

    @SerializedName("landingPageUrl")
    public String mLandingPageUrl;
    @SerializedName("actionUrl")
    public String mActionUrl;
    @SerializedName("adMark")
    public String mAdMark;
    @SerializedName("buttonName")
    public String mButtonName;

    @SerializedName("appChannel")
    public String mAppChannel;
    @SerializedName("appRef")
    public String mAppRef;
    @SerializedName("packageName")
    public String mPackageName;
    @SerializedName("deeplink")
    public String mDeeplink;
    @SerializedName("appSignature")
    public String mAppSignature;
    @SerializedName("appClientId")
    public String mAppClientId;

    @SerializedName("iconUrl")
    public String mIconUrl;
    @SerializedName("upId")
    public String mUpId;
    @SerializedName("totalDownloadNum")
    public String mTotalDownloadNum;
    @SerializedName("brand")
    public String mBrand;

    @SerializedName("jumpTargetType")
    public String mJumpTargetType;
    @SerializedName("adStyle")
    public int mAdStyle;
    /**
     * Returned to callers by getAdPassBack.
     */
    @SerializedName("ex")
    public String passback;

    @SerializedName("startInstallMonitorUrls")
    public List<String> startInstallMonitorUrls;
    @SerializedName("finishInstallMonitorUrls")
    public List<String> finishInstallMonitorUrls;
    @SerializedName("startDownloadMonitorUrls")
    public List<String> startDownloadMonitorUrls;
    @SerializedName("finishDownloadMonitorUrls")
    public List<String> finishDownloadMonitorUrls;
    @SerializedName("viewMonitorUrls")
    public List<String> viewMonitorUrls;
    @SerializedName("customMonitorUrls")
    public List<String> customMonitorUrls;
    @SerializedName("clickMonitorUrls")
    public List<String> clickMonitorUrls;
    @SerializedName("finishMonitorUrls")
    public List<String> finishMonitorUrls;
    @SerializedName("skipMonitorUrls")
    public List<String> skipMonitorUrls;
    @SerializedName("playMonitorUrls")
    public List<String> playMonitorUrls;
    @SerializedName("stopMonitorUrls")
    public List<String> stopMonitorUrls;

    @SerializedName("cpdPrice")
    public int mCpdPrice;

    @SerializedName("nonce")
    public String mNonce;

    /**
     * Comma-separated list of positions, read by isClickArea; spaces in it are ignored.
     */
    @SerializedName("clickArea")
    public String mClickArea;
    @SerializedName("nonAutoDownloadArea")
    public String mNonAutoDownloadArea;

    /**
     * Ampersand-joined key=value pairs, parsed by getNonAutoStr2Map for CLICK_NO_AUTO_DOWNLOAD;
     * mAutoStr has the same format for CLICK_AUTO_DOWNLOAD.
     */
    @SerializedName("nonAutoStr")
    public String mNonAutoStr;
    @SerializedName("autoStr")
    public String mAutoStr;

    @SerializedName("sdkAdDetail")
    public SdkAdDetail mSdkAdDetail;

    @SerializedName("parameters")
    public Parameters mParameters;

    @SerializedName("rewardType")
    public String mRewardType;

    @SerializedName("adControl")
    public AdControl mAdControl;
    @SerializedName("floatCardData")
    public String mFloatCardData;
    /**
     * Cache filled by the first getDspWeight call. Being transient, it is left out of Java
     * serialization and of Gson output, so a clone or a deserialized copy rebuilds it from
     * mAdControl.
     */
    public transient JSONArray mDspWeight;
    
    public long mDownloadStartTime;
    public String mDownloadStartActivityClassName;
    public int mCirculationMaxTime;
    public long mRefreshInterval;
    
    /**
     * Local file paths filled in through the cache setters once the video, image and icon are
     * stored.
     */
    public String mVideoLocalPath;
    public String mImgLocalPath;
    public String mIconLocalPath;
    
    public BaseAdInfo() {}
    
    public List<String> getStartInstallMonitorUrls() {
		return startInstallMonitorUrls;
	}

	public List<String> getFinishInstallMonitorUrls() {
		return finishInstallMonitorUrls;
	}

	public List<String> getStartDownloadMonitorUrls() {
		return startDownloadMonitorUrls;
	}

	public List<String> getFinishDownloadMonitorUrls() {
		return finishDownloadMonitorUrls;
	}

	public List<String> getViewMonitorUrls() {
		return viewMonitorUrls;
	}

	public List<String> getCustomMonitorUrls() {
		return customMonitorUrls;
	}

	public List<String> getClickMonitorUrls() {
		return clickMonitorUrls;
	}

	public List<String> getFinishMonitorUrls() {
		return finishMonitorUrls;
	}

	public List<String> getSkipMonitorUrls() {
		return skipMonitorUrls;
	}

	public List<String> getPlayMonitorUrls() {
		return playMonitorUrls;
	}

	public List<String> getStopMonitorUrls() {
		return stopMonitorUrls;
	}

    public String getTitle() {
        return mTitle;
    }

    public String getSummary() {
        return mSummary;
    }

    public int getTargetType() {
        return mTargetType;
    }

    public String getJumpTargetType() {
        return mJumpTargetType;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getVideoUrl(){
        return mVideoUrl;
    }

    public int getAdStyle(){
        return mAdStyle;
    }

    public String getLandingPageUrl(){
        return mLandingPageUrl;
    }

    public String getActionUrl() {
        return mActionUrl;
    }

    public String getAdMark() {
        return mAdMark;
    }

    /**
     * For download ads the text depends on whether ApkUtils reports the package as installed: the
     * install text if so, else the uninstall text. Other ads get the detail text. Each text falls
     * back to a built-in label when Parameters has none.
     */
    public String getBannerText(){
        if(isAppDownloadAd()){
            if(ApkUtils.isInstalled(getPackageName())){
                return getInstallText();
            }else {
                return getUninstallText();
            }
        }else {
            return getDetailText();
        }
    }

    /**
     * Makes the same choice as getBannerText for download ads, but other ads get mButtonName as
     * is, which may be null.
     */
    public String getButtonName() {
        if(isAppDownloadAd()){
            if(ApkUtils.isInstalled(getPackageName())){
                return getInstallText();
            }else {
                return getUninstallText();
            }
        }else {
            return mButtonName;
        }
    }

    /**
     * Only targetType 2 (TARGET_TYPE_APP_DOWNLOAD) counts; type 1 and any other value do not.
     */
    public boolean isAppDownloadAd() {
        return TARGET_TYPE_APP_DOWNLOAD == mTargetType;
    }

    public String getUpId() {
        return mUpId;
    }

    public String getTotalDownloadNum() {
        return mTotalDownloadNum;
    }

    public String getBrand() {
        return mBrand;
    }

    public String getAppChannel() {
        return mAppChannel;
    }

    public String getAppRef() {
        return mAppRef;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getDeeplink() {
        return mDeeplink;
    }

    public String getAppSignature() {
        return mAppSignature;
    }

    public String getAppClientId() {
        return mAppClientId;
    }

    public String getAdPassBack() {
        return passback;
    }

    public int getCpdPrice() {
        return mCpdPrice;
    }

    public String getNonce() {
        return mNonce;
    }

    /**
     * 点击区域
     */
    public String getClickArea() {
        return mClickArea;
    }

    /**
     * 判断是否在自动点击区域
     */
    public boolean isClickArea(@NonNull String position) {
        if (TextUtils.isEmpty(mClickArea)) {
            return false;
        }
        String clickAreaStr = mClickArea.replaceAll(" ", "");
        if (TextUtils.isEmpty(clickAreaStr)) {
            return false;
        }
        String[] clickArea = clickAreaStr.split(",");
        if (clickArea == null || clickArea.length <= 0) {
            return false;
        }
        for (String area : clickArea) {
            if (TextUtils.equals(position, area)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 点击非自动下载区域
     */
    public String getNonAutoDownloadArea() {
        return mNonAutoDownloadArea;
    }

    /**
     * 判断是否在非自动下载区域点击
     */
    public boolean isNonAutoDownloadArea(@NonNull String position) {
        if (TextUtils.isEmpty(mNonAutoDownloadArea)) {
            return false;
        }
        String nonAutoDownloadAreaStr = mNonAutoDownloadArea.replaceAll(" ", "");
        if (TextUtils.isEmpty(nonAutoDownloadAreaStr)) {
            return false;
        }
        String[] autoDownloadArea = nonAutoDownloadAreaStr.split(",");
        if (autoDownloadArea == null || autoDownloadArea.length <= 0) {
            return false;
        }
        for (String area : autoDownloadArea) {
            if (TextUtils.equals(position, area)) {
                return true;
            }
        }
        return false;
    }

    public String getNonAutoStr() {
        return mNonAutoStr;
    }

    public String getAutoStr() {
        return mAutoStr;
    }

    /**
     * Parses mNonAutoStr with the same rules as getAutoStr2Map, and returns null for null or blank
     * input.
     */
    public Map<String, String> getNonAutoStr2Map() {
        if (TextUtils.isEmpty(mNonAutoStr)) {
            return null;
        }
        String input = mNonAutoStr.replaceAll(" ", "");
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        String[] nonAutoStrArr = input.split("&");
        if (nonAutoStrArr == null || nonAutoStrArr.length <= 0) {
            return null;
        }
        Map<String,String> nonAutoStrMap = new HashMap<>();
        for (String nonAutoStr : nonAutoStrArr) {
            if (TextUtils.isEmpty(nonAutoStr)) {
                continue;
            }
            String[] value = nonAutoStr.split("=");
            if (value == null || value.length != 2) {
                continue;
            }
            try {
                nonAutoStrMap.put(value[0], value[1]);
            } catch (Exception e) {
            }
        }
        return nonAutoStrMap;
    }

    /**
     * Removes all spaces, splits on "&" and then on "=". For example " ch = a & src=b&x&y=1=2 "
     * becomes "ch=a&src=b&x&y=1=2", which gives {ch=a, src=b}; "x" and "y=1=2" are dropped. It
     * returns null only for null or blank input, so a string in which every pair is malformed
     * yields an empty map.
     */
    public Map<String, String> getAutoStr2Map() {
        if (TextUtils.isEmpty(mAutoStr)) {
            return null;
        }
        String input = mAutoStr.replaceAll(" ", "");
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        String[] autoStrArr = input.split("&");
        if (autoStrArr == null || autoStrArr.length <= 0) {
            return null;
        }
        Map<String,String> autoStrMap = new HashMap<>();
        for (String autoStr : autoStrArr) {
            if (TextUtils.isEmpty(autoStr)) {
                continue;
            }
            // Pairs with no "=" or with more than one are dropped. split also removes a trailing
            // empty value, so "a=" is dropped, while "=1" yields an empty key.
            String[] value = autoStr.split("=");
            if (value == null || value.length != 2) {
                continue;
            }
            try {
                // A repeated key keeps its last value.
                autoStrMap.put(value[0], value[1]);
            } catch (Exception e) {
            }
        }
        return autoStrMap;
    }

    public List<Asset> getAssets() {
        return assets;
    }
    
    /**
     * Returns the URL of the first image asset and skips GIF and video assets; null comes back
     * when there is no image asset.
     */
    public String getAssetImageUrl() {
    	if (assets != null && assets.size() > 0) {
    		for (Asset a : assets) {
    			if (a.mMaterialType == MATERIAL_TYPE_IMAGE) {
    				return a.mUrl;
    			}
    		}
    	}
    	return null;
    }
    
    /**
     * Takes the first asset whatever its material type.
     */
    public String getFirstAssetUrl() {
    	if (assets != null && assets.size() > 0) {
    		return assets.get(0).mUrl;
    	}
    	return null;
    }
    
    /**
     * Never returns null: an ad with no image assets gives an empty list, and image URLs keep
     * their asset order.
     */
    public List<String> getImageList() {
        List<String> list = new ArrayList<>();
        if (assets != null && assets.size() > 0) {
            for (Asset a : assets) {
                if (a.mMaterialType == MATERIAL_TYPE_IMAGE) {
                    list.add(a.mUrl);
                }
            }
        }
        return list;
    }
    
    public String getH5Template() {
        if (mSdkAdDetail != null) {
            return mSdkAdDetail.h5Template;
        }
        return null;
    }

    public String getValidationInfo() {
        if (mSdkAdDetail != null && mSdkAdDetail.validationInfo != null) {
            return mSdkAdDetail.validationInfo;
        }
        return null;
    }
    
    /**
     * Looks at the asset list, whereas isVideoAd checks only the ad-level materialType, so the two
     * can disagree.
     */
    public boolean hasVideoResource() {
    	if(assets != null && assets.size() > 0) {
    		for (Asset a : assets) {
    			if (a.mMaterialType == MATERIAL_TYPE_VIDEO) {
    				return true;
    			}
    		}
    	}
    	return false;
    }
    
    public boolean isVideoAd() {
    	return (mMaterialType == MATERIAL_TYPE_VIDEO);
    }

    /**
     * True only when sdkAdDetail exists and its isAA equals 1.
     */
    public boolean isAA() {
        if (mSdkAdDetail != null) {
            return mSdkAdDetail.isAA == 1;
        }
        return false;
    }

    /**
     * 避免向调用方返回废弃的数据， 该方法返回新的数据
     */
    public BaseAdInfo cloneByJson(){
        BaseAdInfo info = null;
        try{
            String json = JsonUtil.getGson().toJson(this);
            info = JsonUtil.getGson().fromJson(json, BaseAdInfo.class);
        }catch (Exception e){
            AppLog.infoTagged(TAG, e.getMessage());
        }
        return info;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public long getId() {
        return mId;
    }

    /**
     * ************************************* 缓存数据 开始************************************
     */
    public void setVideoLocalPath(String videoLocalPath) {
        this.mVideoLocalPath = videoLocalPath;
    }

    public String getVideoLocalPath() {
        return mVideoLocalPath;
    }

    public void setImgLocalPath(String imgLocalPath) {
        this.mImgLocalPath = imgLocalPath;
    }

    public String getImgLocalPath() {
        return mImgLocalPath;
    }

    public void setIconLocalPath(String mIconLocalPath) {
        this.mIconLocalPath = mIconLocalPath;
    }

    public String getIconLocalPath() {
        return mIconLocalPath;
    }
    /***************************************缓存数据 结束***************************************/

    public void setClickEventType(ClickEventType clickEventType) {
        if (clickEventType == null) {
            return;
        }
        if (clickEventType == ClickEventType.CLICK_AUTO_DOWNLOAD) {
            Map<String, String> autoStr2Map = getAutoStr2Map();
            // Returning here also skips the float card step. A string that parses to an empty map
            // is not null, so it goes on to the UrlUtils checks.
            if (autoStr2Map == null) {
                return;
            }
            //处理基本落地页
            String landingPageUrl = getLandingPageUrl();
            if (UrlUtils.containsQueryParameters(landingPageUrl, getQueryParameterNames(autoStr2Map))) {
                landingPageUrl = UrlUtils.replaceQueryParameters(landingPageUrl, autoStr2Map);
                setLandingPageUrl(landingPageUrl);
            }
            //处理其他信息卡
            String floatCardData = getFloatCardData();
            if (UrlUtils.containsQueryParameters(floatCardData, getQueryParameterNames(autoStr2Map))) {
                floatCardData = UrlUtils.replaceQueryParameters(floatCardData, autoStr2Map);
                setFloatCardData(floatCardData);
            }
        }
        if (clickEventType == ClickEventType.CLICK_NO_AUTO_DOWNLOAD) {
            Map<String, String> nonAutoStr2Map = getNonAutoStr2Map();
            if (nonAutoStr2Map == null) {
                return;
            }
            //处理基本落地页
            String landingPageUrl= getLandingPageUrl();
            if (UrlUtils.containsQueryParameters(landingPageUrl, getQueryParameterNames(nonAutoStr2Map))) {
                landingPageUrl = UrlUtils.replaceQueryParameters(landingPageUrl, nonAutoStr2Map);
                setLandingPageUrl(landingPageUrl);
            }
            //处理其他信息卡
            String floatCardData = getFloatCardData();
            if (UrlUtils.containsQueryParameters(floatCardData, getQueryParameterNames(nonAutoStr2Map))) {
                floatCardData = UrlUtils.replaceQueryParameters(floatCardData, nonAutoStr2Map);
                setFloatCardData(floatCardData);
            }
        }
    }

    /**
     * Collects the keys in HashMap iteration order and skips empty keys, such as the one "=1"
     * produces. A null or empty map gives null rather than an empty list.
     */
    public List<String> getQueryParameterNames(Map<String, String> autoStr2Map) {
        if (autoStr2Map == null || autoStr2Map.isEmpty()) {
            return null;
        }
        List<String> parameterNames = new ArrayList<>();
        for (Map.Entry<String, String> entry : autoStr2Map.entrySet()) {
            String key = entry.getKey();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            parameterNames.add(key);
        }
        return parameterNames;
    }

    public AdControl getAdControl() {
        return mAdControl;
    }

    public String getFloatCardData() {
        return mFloatCardData;
    }

    public void setLandingPageUrl(String landingPageUrl) {
        mLandingPageUrl = landingPageUrl;
    }

    public void setFloatCardData(String floatCardData) {
        this.mFloatCardData = floatCardData;
    }

    public void setCirculationMaxTime(int circulationMaxTime) {
        this.mCirculationMaxTime = circulationMaxTime;
    }

    public int getCirculationMaxTime() {
        return mCirculationMaxTime;
    }

    public void setRefreshInterval(long refreshInterval){
        this.mRefreshInterval = refreshInterval;
    }

    public long getRefreshInterval() {
        return mRefreshInterval;
    }

    public long getDownloadStartTime() {
        return mDownloadStartTime;
    }

    public void setDownloadStartTime(long mDownloadStartTime) {
        this.mDownloadStartTime = mDownloadStartTime;
    }

    public String getDownloadStartActivityClassName() {
        return mDownloadStartActivityClassName;
    }

    public void setDownloadStartActivityClassName(String mDownloadStartActivityClassName) {
        this.mDownloadStartActivityClassName = mDownloadStartActivityClassName;
    }

    /**
     * Falls back to mode 1 when the parameters or skipButtonMode are missing or not an integer.
     * Any parsed value, including a negative one, is returned unchanged.
     */
    public int getSkipButtonMode() {
        int defaultSkipButtonMode = 1;
        if(mParameters != null) {
            String strValue = mParameters.skipButtonMode;
            if(strValue != null) {
                try {
                    defaultSkipButtonMode = Integer.parseInt(strValue);
                } catch (Exception e) {
                }
            }
        }
        return defaultSkipButtonMode;
    }

    /**
     * Parses skipButtonTime, which isShowSkipButton treats as seconds. The caller's default is
     * kept when the value is missing or not an integer, and no range is enforced.
     */
    public int getSkipButtonTime(int defaultSkipTime) {
        int defaultTime = defaultSkipTime;
        if(mParameters != null) {
            String strValue = mParameters.skipButtonTime;
            if(strValue != null) {
                try {
                    defaultTime = Integer.parseInt(strValue);
                } catch (Exception e) {
                }
            }
        }
        return defaultTime;
    }

    /**
     * Takes the close button delay from closeButtonTime, or 2 when it is missing or cannot be
     * parsed. A negative parsed value also becomes 2, while 0 is kept.
     */
    public int getInterstitialAdCloseButtonDelay() {
        int defaultTime = 2;
        if(mParameters != null) {
            String strValue = mParameters.closeButtonTime;
            if(strValue != null) {
                try {
                    defaultTime = Integer.parseInt(strValue);
                } catch (Exception e) {
                }
            }
        }
        return defaultTime < 0 ? 2 : defaultTime;
    }

    /**
     * Uses the server's detail label unless it is empty, and otherwise a built-in fallback label.
     * getInstallText and getUninstallText follow the same pattern with their own fields.
     */
    public String getDetailText(){
        String detail = null;
        if(mParameters != null) {
            detail = mParameters.detail;
        }
        if(TextUtils.isEmpty(detail)){
            detail = "\u67e5\u770b\u8be6\u60c5";
        }
        return detail;
    }

    public String getInstallText() {
        String install = null;
        if(mParameters != null) {
            install = mParameters.install;
        }
        if(TextUtils.isEmpty(install)){
            install = "\u7acb\u523b\u67e5\u770b";
        }
        return install;
    }

    public String getUninstallText(){
        String uninstall = null;
        if(mParameters != null) {
            uninstall = mParameters.uninstall;
        }
        if(TextUtils.isEmpty(uninstall)){
            uninstall = "\u7acb\u5373\u4e0b\u8f7d";
        }
        return uninstall;
    }

    public void setParameters(Parameters mParameters) {
        this.mParameters = mParameters;
    }

    public Parameters getParameters() {
        return mParameters;
    }

    /**
     * Any orientation other than exactly "horizontal" counts as vertical, including no orientation
     * or no parameters.
     */
    public boolean isVerticalAd() {
        return mParameters == null || !TextUtils.equals(mParameters.mOrientation, HORIZONTAL);
    }

    public String getTemplateType() {
        return mParameters != null ? mParameters.mTemplateType : null;
    }

    /**
     * The target types are compared with mTargetType, and the material types with the materialType
     * of the ad and of each Asset.
     */
    public static final String HORIZONTAL = "horizontal";
    public static final int TARGET_TYPE_APP_LANDINGPAGE = 1;    //应用落⻚
    public static final int TARGET_TYPE_APP_DOWNLOAD = 2;       //App下载

    public static final int MATERIAL_TYPE_IMAGE = 1;
    public static final int MATERIAL_TYPE_GIF = 2;
    public static final int MATERIAL_TYPE_VIDEO = 3;

    /**
     * 激励视频是否自动跳过h5
     */
    public boolean rewardAutoSkip() {
        if (mSdkAdDetail != null) {
            return mSdkAdDetail.rewardVideoH5AutoSkip;
        }
        return false;
    }

    public VideoTemplate getVideoTemplate() {
        if (mSdkAdDetail != null) {
            return mSdkAdDetail.videoTemplate;
        }else{
            return null;
        }
    }

    public void setSkipMonitorUrls(List<String> skipMonitor) {
        this.skipMonitorUrls = skipMonitor;
    }

    public void setStartInstallMonitorUrls(List<String> startInstallMonitorUrls) {
        this.startInstallMonitorUrls = startInstallMonitorUrls;
    }

    public void setFinishInstallMonitorUrls(List<String> finishInstallMonitorUrls) {
        this.finishInstallMonitorUrls = finishInstallMonitorUrls;
    }

    public void setStartDownloadMonitorUrls(List<String> startDownloadMonitorUrls) {
        this.startDownloadMonitorUrls = startDownloadMonitorUrls;
    }

    public void setFinishDownloadMonitorUrls(List<String> finishDownloadMonitorUrls) {
        this.finishDownloadMonitorUrls = finishDownloadMonitorUrls;
    }

    public void setViewMonitorUrls(List<String> viewMonitorUrls) {
        this.viewMonitorUrls = viewMonitorUrls;
    }

    public void setCustomMonitorUrls(List<String> customMonitorUrls) {
        this.customMonitorUrls = customMonitorUrls;
    }

    public void setClickMonitorUrls(List<String> clickMonitorUrls) {
        this.clickMonitorUrls = clickMonitorUrls;
    }

    public void setAdControl(AdControl adControl) {
        this.mAdControl = adControl;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setButtonName(String buttonName) {
        this.mButtonName = buttonName;
    }

    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public void setSummary(String summary) {
        this.mSummary = summary;
    }

    public void setAssets(List<Asset> assets) {
        this.assets = assets;
    }

    public void setVideoUrl(String videoUrl) {
        this.mVideoUrl = videoUrl;
    }

    public void setAdMark(String adMark) {
        this.mAdMark = adMark;
    }

    public String getRewardType() {
        return mRewardType;
    }

    public void setRewardType(String rewardType) {
        this.mRewardType = rewardType;
    }

    public void setDeeplink(String deeplink) {
        this.mDeeplink = deeplink;
    }

    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }

    public void setAdStyle(int adStyle) {
        this.mAdStyle = adStyle;
    }

    public void setTargetType(int targetType) {
        this.mTargetType = targetType;
    }

    public void setJumpTargetType(String jumpTargetType) {
        this.mJumpTargetType = jumpTargetType;
    }

    public void setActionUrl(String actionUrl) {
        this.mActionUrl = actionUrl;
    }

    public void setUpId(String upId) {
        this.mUpId = upId;
    }

    public void setBrand(String brand) {
        this.mBrand = brand;
    }

    public void setTotalDownloadNum(String totalDownloadNum) {
        this.mTotalDownloadNum = totalDownloadNum;
    }

    public void setAppClientId(String mAppClientId) {
        this.mAppClientId = mAppClientId;
    }

    public void setAppSignature(String mAppSignature) {
        this.mAppSignature = mAppSignature;
    }

    public void setAppChannel(String mAppChannel) {
        this.mAppChannel = mAppChannel;
    }

    public void setAppRef(String mAppRef) {
        this.mAppRef = mAppRef;
    }

    public void setCpdPrice(int cpdPrice) {
        this.mCpdPrice = cpdPrice;
    }

    public void setNonce(String nonce) {
        this.mNonce = nonce;
    }

    /**
     * Stores only the activity's class name, so no Activity reference is kept; null clears it.
     */
    public void setLaunchActivity(Activity launchActivity) {
        setDownloadStartActivityClassName(launchActivity != null ? launchActivity.getClass().getName() : null);
    }

    /**
     * On first use, builds a JSONArray of {dsp, weight, placementId} objects from
     * mAdControl.mDspWeights and caches it in mDspWeight. Later calls return the cache even if
     * mAdControl has changed. With no control block or an empty list it returns null and caches
     * nothing, so the next call checks again.
     */
    public JSONArray getDspWeight() {
        if (mDspWeight != null) {
            return mDspWeight;
        }
        if (mAdControl != null && mAdControl.mDspWeights != null && mAdControl.mDspWeights.size() > 0) {
            mDspWeight = new JSONArray();
            for (int i = 0; i < mAdControl.mDspWeights.size(); i++) {
                DspWeight dspWeight = mAdControl.mDspWeights.get(i);
                JSONObject json = new JSONObject();
                try {
                    json.put("dsp", dspWeight.dsp);
                    json.put("weight", dspWeight.weight);
                    json.put("placementId", dspWeight.placementId);
                    mDspWeight.put(i,json);
                } catch (JSONException e) {
                    AppLog.errorTagged(TAG, "getDspWeight:", e);
                }
            }
            return mDspWeight;
        }
        return null;
    }

    /**
     * Requires a non-empty popStyle and an ad that isAA does not flag.
     */
    public boolean isPopupActivate() {
        if (mParameters != null && !TextUtils.isEmpty(mParameters.popStyle) && !isAA()) {
            return true;
        }
        return false;
    }

    /**
     * Delegates with a timeout of Integer.MAX_VALUE. The product is taken in long, so it does not
     * overflow, and only a curTime of at least Integer.MAX_VALUE * 1000 ms forces the button on.
     */
    public boolean isShowSkipButton(long curTime, long maxTime, int defaultTime, boolean defaultShow) {
        return isShowSkipButton(curTime, maxTime, defaultTime, Integer.MAX_VALUE, defaultShow);
    }

    /**
     * curTime and maxTime are in milliseconds; skip time and timeout are in seconds. The rules run
     * in this order: reaching timeout shows the button; a skip time of -1 hides it; 0 shows it at
     * once; a positive time hides it when it is longer than maxTime and otherwise shows it once
     * curTime reaches it; other negative values return defaultShow. Example: with skipTime 5 and
     * maxTime 15000, curTime 4000 gives false and curTime 5000 gives true. With maxTime 3000 the
     * result stays false until the timeout.
     */
    public boolean isShowSkipButton(long curTime, long maxTime, int defaultTime, int timeout, boolean defaultShow) {
        if (curTime >= timeout * 1000L) {
            return true;
        }
        int skipTime = getSkipButtonTime(defaultTime);
        if (skipTime == -1) {
            return false;
        }
        if (skipTime == 0) {
            return true;
        }
        if (skipTime > 0) {
            if ((skipTime * 1000L) > maxTime) {
                return false;
            }
            if (curTime >= (skipTime * 1000L)) {
                return true;
            }
            return false;
        }
        return defaultShow;
    }

    // 根据跳过按钮时间决定跳过模式，其他负值时使用模式1
    public static int getSkipMode(BaseAdInfo adInfo, int defaultTime){
        if(adInfo == null){
            return 1;
        }

        int skipTime = adInfo.getSkipButtonTime(defaultTime);
        int defaultSkipMode = 1;
        if(skipTime == -1 || skipTime >= 0){
            defaultSkipMode = adInfo.getSkipButtonMode();
        }

        return defaultSkipMode;
    }

    /**
     * One creative. mMaterialType is compared with the MATERIAL_TYPE constants by the asset
     * lookups above.
     */
    public static class Asset implements Serializable {
        @SerializedName("url")
        public String mUrl;
        @SerializedName("digest")
        public String mDigest;
        @SerializedName("materialType")
        public int mMaterialType;
    }

    /**
     * mDspWeights is the source that getDspWeight turns into JSON.
     */
    public static class AdControl implements Serializable {
        @SerializedName("startTimeInMills")
        public long mStartTimeInMills;
        @SerializedName("endTimeInMills")
        public long mEndTimeInMills;
        @SerializedName("duration")
        public long mDuration;
        @SerializedName("dspWeight")
        public List<DspWeight> mDspWeights;
    }

    public static class DspWeight implements Serializable {
        @SerializedName("dsp")
        public String dsp;
        @SerializedName("weight")
        public int weight;
        @SerializedName("placementId")
        public String placementId;
    }

    /**
     * Values arrive as strings and are parsed by the getters above, which fall back on missing or
     * bad input. The three label fields start with built-in defaults, and the label getters fall
     * back again when a label is empty.
     */
    public static class Parameters implements Serializable {
        @SerializedName("dspname")
        public String mDspname;
        @SerializedName("isGDT")
        public String mIsGDT;
        @SerializedName("closeButtonTime")
        public String closeButtonTime;
        @SerializedName("skipButtonMode")
        public String skipButtonMode;
        @SerializedName("skipButtonTime")
        public String skipButtonTime;
        @SerializedName("orientation")
        public String mOrientation;
        @SerializedName("templateType")
        public String mTemplateType;
        @SerializedName("popStyle")
        public String popStyle;
        @SerializedName("popScene")
        public String popScene;
        @SerializedName("installCacheTime")
        public String installCacheTime;
        @SerializedName("popExposedTime")
        public String popExposedTime;
        @SerializedName("popExposedIntervalTime")
        public String popExposedIntervalTime;

        @SerializedName("uninstall")
        public String uninstall = "\u7acb\u5373\u4e0b\u8f7d";
        @SerializedName("install")
        public String install = "\u7acb\u523b\u67e5\u770b";
        @SerializedName("detail")
        public String detail = "\u67e5\u770b\u8be6\u60c5";
    }

    /**
     * isAA is compared with 1 by isAA(), and rewardVideoH5AutoSkip reads as false when the key is
     * absent.
     */
    public static class SdkAdDetail implements Serializable {
        @SerializedName("isAA")  
        public int isAA;
        @SerializedName("h5Template") 
        public String h5Template; 
        @SerializedName("rewardVideoH5AutoSkip")
        public boolean rewardVideoH5AutoSkip;// 激励视频自动跳过h5
        @SerializedName("validationInfo")
        public String validationInfo;
        @SerializedName("videoTemplate")
        public VideoTemplate videoTemplate;

    }

    /**
     * The boxed Double and Integer fields stay null when the JSON leaves out a key, so readers can
     * tell an unset value from 0.
     */
    public static class VideoTemplate implements Serializable {
        
        @SerializedName("titleFontsize")
        public Double titleFontSize;
        
        @SerializedName("titleFontcolor")
        public String titleFontColor;

        @SerializedName("titleMarginTop")
        public Double titleMarginTop;
        
        @SerializedName("titleMarginBottom")
        public Double titleMarginBottom;
        
        @SerializedName("titleMarginLeft")
        public Double titleMarginLeft;
        
        @SerializedName("titleMarginRight")
        public Double titleMarginRight;

        @SerializedName("imgMarginTop")
        public Double imgMarginTop;
        
        @SerializedName("imgMarginBottom")
        public Double imgMarginBottom;
        
        @SerializedName("imgMarginLeft")
        public Double imgMarginLeft;
        
        @SerializedName("imgMarginRight")
        public Double imgMarginRight;
        
        @SerializedName("bgColor")
        public String bgColor;

        @SerializedName("hasButton")
        public Integer hasButton;
        
        @SerializedName("hasCloseButton")
        public Integer hasCloseButton;
        
        @SerializedName("btnTextcolor")
        public String btnTextColor;
        
        @SerializedName("btnColor")
        public String btnColor;
        
        @SerializedName("btnMarginTop")
        public Double btnMarginTop;
        
        @SerializedName("btnMarginBottom")
        public Double btnMarginBottom;
        
        @SerializedName("btnMarginLeft")
        public Double btnMarginLeft;
        
        @SerializedName("btnMarginRight")
        public Double btnMarginRight;
    }
}
