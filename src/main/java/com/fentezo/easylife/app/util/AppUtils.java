/*
 * Static helpers used across the app. They cover a cached login token and user id read from shared
 * preferences, safe number parsing, money and thousands formatting, and list divider builders.
 * They also cover JSON and region lookups, clickable text spans, copying a raw resource to a file,
 * Base64 and QR decoding, and a great-circle distance. The only state is the two cached login
 * fields, which getToken, setToken and getUid share. formatThousands falls back to formatMoney for
 * short numbers, and both region helpers walk parent ids through RegionQuery.
 */
package com.fentezo.easylife.app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.callback.ResultCallback;
import com.fentezo.easylife.mvp.model.entity.Region;
import com.google.gson.Gson;
import com.google.zxing.DecodeHintType;
import com.greendao.gen.RegionQuery;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    /**
     * Process-wide cache of the login token. While it is null or empty, getToken rereads
     * preferences; setToken overwrites it without writing preferences.
     */
    private static String token = null;
    /**
     * Cached user id, where -1 means not loaded yet. Once getUid stores any other value, it is
     * never reread, because nothing here resets it.
     */
    private static int uid = -1;


    /**
     * 获取Token
     */
    public static String getToken(Context context) {
        // Only a non-empty cached token short-circuits; an empty one causes another preference
        // read on each call.
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        // Reads the value stored under the sp_token key and caches it even when it is null or
        // empty, so callers such as LoginGuard see exactly what was stored.
        token = com.jess.arms.utils.DataHelper.getStringSF(context, context.getString(R.string.sp_token));
        return token;
    }

    /**
     * Changes only the in-memory cache; the stored preference is untouched, so once the process
     * restarts getToken reads the stored token again.
     */
    public static void setToken(String newToken) {
        token = newToken;
    }

    /**
     * 获取UID
     */
    public static int getUid(Context context) {
        if (uid != -1) {
            return uid;
        }
        // If the preference read gives -1, the cache stays unloaded and the next call reads again.
        uid = com.jess.arms.utils.DataHelper.getIntergerSF(context, context.getString(R.string.sp_uid));
        return uid;
    }

    /**
     * Returns default_val for null, blank or unparsable text; for example "3.5" gives 3.5 and
     * "abc" gives the default.
     */
    public static double parseDoubleSafe(String val, double default_val) {
        if (val == null || "".equals(val.trim())) {
            return default_val;
        }
        Double returnVal = default_val;
        try {
            // Double.valueOf trims surrounding whitespace and accepts forms like 1e3, so " 2 "
            // parses to 2.0.
            returnVal = Double.valueOf(val);
        } catch (NumberFormatException e) {
            return default_val;
        }

        return returnVal;
    }

    /**
     * 创建默认divider
     */
    public static com.github.jdsjlzx.ItemDecoration.DividerDecoration createDefaultDivider(Context context) {
        // A dp_1 line in bg_DDDDDD with no padding, built through createDivider.
        return createDivider(context, R.dimen.dp_1, R.color.bg_DDDDDD);
    }

    /**
     * Callers pass resource ids rather than raw values, as createDefaultDivider does with
     * R.dimen.dp_1 and R.color.bg_DDDDDD.
     */
    public static com.github.jdsjlzx.ItemDecoration.DividerDecoration createDivider(Context context, int height, int colorId) {
        return new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(context)
                .setHeight(height)
                .setColorResource(colorId).build();
    }

    /**
     * 创建厚的divider
     */
    public static com.github.jdsjlzx.ItemDecoration.DividerDecoration createThickDivider(Context context) {
        // Same line as the default divider, plus dp_15 padding set through the builder.
        return new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(context)
                .setHeight(R.dimen.dp_1)
                .setPadding(R.dimen.dp_15)
                .setColorResource(R.color.bg_DDDDDD)
                .build();
    }

    /**
     * 转为json字符串
     */
    public static String toJson(Object obj) {
        // Null input gives null, not the text "null" that Gson would write.
        if (obj != null) {
            return new Gson().toJson(obj);
        }
        return null;
    }

    /**
     * 获取版本名
     *
     * @param context 上下文
     * @return 版本名
     */
    public static String getVersionName(Context context) {
        String verName = null;
        try {
            // Flag 0 asks for the basic PackageInfo only; on NameNotFoundException the trace is
            // printed and null is returned.
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * 将字符串类型转换为int型
     */
    public static int parseIntSafe(String val, int default_val) {
        // Blank text gives default_val. A plain integer parses directly, and a decimal falls back
        // to Double and is truncated toward zero: "12.9" gives 12, "-3.7" gives -3, and "x" gives
        // the default.
        if (val == null || "".equals(val.trim())) {
            return default_val;
        }
        Integer returnVal = default_val;
        try {
            // Integer.valueOf rejects surrounding spaces, so " 5" fails here and is then parsed by
            // Double.valueOf, which trims it and gives 5.
            returnVal = Integer.valueOf(val);
        } catch (NumberFormatException e) {
            try {
                // intValue saturates out-of-range values, so "1e20" gives Integer.MAX_VALUE.
                returnVal = Double.valueOf(val).intValue();
            } catch (NumberFormatException e1) {
                return default_val;
            }
        }
        return returnVal;
    }

    //获取TextView的字符串
    public static String getViewText(TextView tv) {
        // An empty view gives an empty string.
        return tv.getText().toString();
    }

    /**
     * 判断一个字符序列是否为空
     */
    public static boolean isEmpty(CharSequence str) {
        // Whitespace counts as content, so a single space is not empty.
        if (str == null || str.length() == 0) return true;
        return false;
    }

    /**
     * 判断一个集合是否为空
     */
    public static <V> boolean isListEmpty(List<V> list) {
        if (list == null || list.size() == 0) return true;
        return false;
    }

    //保留两位小数
    public static String formatTwoDecimals(double value) {
        // Two fraction digits and at least one integer digit, using DecimalFormat's default
        // HALF_EVEN rounding, so 0.5 gives 0.50 and 3.456 gives 3.46.
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(value);
    }

    //保留一位小数
    public static String formatOneDecimal(double value) {
        // One fraction digit under HALF_EVEN rounding, so 2 gives 2.0 and 2.25 gives 2.2.
        DecimalFormat df = new DecimalFormat("#0.0");
        return df.format(value);
    }

    public static String formatMoney(String money) {
        DecimalFormat df = new DecimalFormat("0.00");
        // BigDecimal keeps the decimal text exact before formatting. Null or non-numeric text
        // throws, so callers must pass a number such as "12.5", which formats as 12.50.
        BigDecimal bd = new BigDecimal(money);
        return df.format(bd);
    }

    /**
     * 返回json数据中第一个键的值
     */
    public static String parseJsonValue(String response) {
        // Returns the value of the first key the iterator yields, for example ok for {"msg":"ok"}.
        // Null input or text over 300 characters gives a fixed error message, and text that is not
        // a JSON object is returned as is.
        String msg = "";
        if (response != null && response.length() <= 300) {
            try {
                JSONObject json = new JSONObject(response);
                Iterator it = json.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    // Reset so that a failed getString leaves null rather than the empty starting
                    // value.
                    msg = null;
                    try {
                        msg = json.getString(key);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // An array value gives its first element, so ["bad"] becomes bad.
                    if (json.optJSONArray(key) != null) {
                        msg = json.optJSONArray(key).optString(0);
                    }
                    // Only one key is read, namely whichever JSONObject's key iterator yields
                    // first.
                    break;
                }
            } catch (JSONException e2) {
                // A plain-text reply that does not parse as a JSON object is passed back
                // unchanged.
                return response;
            }

        } else {
            msg = "数据异常";
        }
        return msg;
    }

    /**
     * 限制输入框最大输入两位小数点
     */
    public static void limitDecimalInput(CharSequence s, EditText mEdittext) {
        // Cuts the fraction to two digits. For 1.234 the point is at index 1 and 5-1-1=3 digits
        // follow it, so the field becomes 1.23 with the cursor at the end.
        if (s.toString().contains(".")) {
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                mEdittext.setText(s);
                mEdittext.setSelection(s.length());
            }
        }

        // A lone point becomes 0. with the cursor after it; s is reassigned so the next check sees
        // the new text.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            mEdittext.setText(s);
            mEdittext.setSelection(2);
        }

        // A leading zero may only be followed by a point, so 05 is reduced to 0 while 0.5 is kept.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                mEdittext.setText(s.subSequence(0, 1));
                mEdittext.setSelection(1);
            }
        }
    }

    //返回地区名                                    例如:河南 郑州 金水
    public static String getRegionName(int region_id) {
        // Joins the names of the region, its parent and its grandparent, outermost first, with
        // single spaces. If any of the three lookups returns null, the result is an empty string.
        StringBuffer sb = new StringBuffer();
        Region reg3 = RegionQuery.findById(region_id);
        if (reg3 != null) {
            Region reg2 = RegionQuery.findById(reg3.getParent_id());
            if (reg2 != null) {
                Region reg1 = RegionQuery.findById(reg2.getParent_id());
                if (reg1 != null) {
                    sb.append(reg1.getName() + " " + reg2.getName() + " " + reg3.getName());
                }
            }
        }
        return sb.toString();
    }

    //返回地区链                                  例如返回 河南 郑州 金水
    public static List<Region> getRegionChain(int region_id) {
        // Same three-level walk as getRegionName, but it returns the Region objects outermost
        // first; the list is either empty or holds all three, never part of the chain.
        List<Region> regionChain = new ArrayList<>();
        Region reg3 = RegionQuery.findById(region_id);
        if (reg3 != null) {
            Region reg2 = RegionQuery.findById(reg3.getParent_id());
            if (reg2 != null) {
                Region reg1 = RegionQuery.findById(reg2.getParent_id());
                if (reg1 != null) {
                    regionChain.add(reg1);
                    regionChain.add(reg2);
                    regionChain.add(reg3);
                }
            }
        }
        return regionChain;
    }

    //加入千位符
    public static String formatThousands(String str) {
        // Returned for null or empty input.
        String ret = "0.00";
        if (!AppUtils.isEmpty(str)) {
            //判断是否有分割点
            String[] splitStr = null;
            int len = str.length();
            // Only the integer part is grouped. split with limit -1 keeps an empty fraction, so
            // 1234. yields an empty splitStr[1] and the output 1,234.
            if (str.contains(".")) {
                splitStr = str.split("\\.", -1);
                len = splitStr[0].length();
            }
            // The minus sign stays in the buffer but is not counted as a digit, so -1234 is
            // grouped as -1,234.
            if (str.startsWith("-")) {
                len--;//负号不计入位数
            }
            // Four or more integer digits get commas; shorter values go through formatMoney and
            // gain two decimals, so 12.5 gives 12.50.
            if (len > 3) {
                String temp = splitStr != null ? splitStr[0] : str;
                StringBuffer money = new StringBuffer(temp);//转化成可变字符串
                // Inserting at length minus i counts positions from the right, so earlier commas
                // don't shift later ones. For 1234567, i=6 inserts at index 1 giving 1,234567,
                // then i=3 inserts at index 5 giving 1,234,567.
                for (int i = len - 1; i > 0; i--) {//从后往前遍历
                    if (i % 3 == 0) {//每隔三位在StringBuffer中加入“,”
                        money.insert(money.length() - i, ",");
                    }
                }
                if (splitStr != null) {
                    money = money.append(".");
                    // A fraction of three or more digits is cut to two, not rounded, so .891
                    // becomes .89; one or two digits are kept as given.
                    if (splitStr[1].length() >= 3) {
                        money.append(splitStr[1].substring(0, 2));
                    } else {
                        money.append(splitStr[1]);
                    }
                }
                ret = money.toString();
            } else {
                ret = AppUtils.formatMoney(str);
            }
        }
        return ret;
    }

    public static Message createMessage(int what, Object value) {
        // A new Message is allocated rather than taken from the pool, and obj stays unset when
        // value is null.
        Message msg = new Message();
        msg.what = what;
        if (value != null) {
            msg.obj = value;
        }
        return msg;
    }

    /**
     * Makes the part of clickstr from index to its end clickable, drawn in color with an optional
     * underline, and forwards each click to callback. index must lie within the string, or setSpan
     * throws.
     */
    public static void setClickableText(final boolean isUnderlineText, final int color,
                                        String clickstr, TextView textview, int index,
                                        ResultCallback<View> callback, boolean noBg) {
        SpannableString textSpan = new SpannableString(clickstr);
        textSpan.setSpan(
                new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // super applies the default link styling first, and the two settings below
                        // then override it.
                        super.updateDrawState(ds);
                        // 设置文字颜色
                        ds.setColor(color);
                        // 设置下划线
                        ds.setUnderlineText(isUnderlineText);
                    }

                    @Override
                    public void onClick(View widget) {
                        callback.onRsult(widget);
                    }
                },
                index,
                textSpan.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // Removes the highlight drawn behind the span while it is pressed.
        if (noBg) {
            textview.setHighlightColor(Color.TRANSPARENT);
        }
        textview.setText(textSpan);
        // Without LinkMovementMethod the TextView does not dispatch touches to the ClickableSpan,
        // so onClick would never run.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
    }

    //把应用程序logo复制到指定路径
    public static void copyLogoToFile(String appImgPath, Context context) {
        // Copies the raw logo resource to appImgPath in 1 KB chunks, and try-with-resources closes
        // both streams. Any failure, such as a missing directory, is printed and swallowed, which
        // can leave a partial or missing file.
        try (InputStream inStream = context.getResources().openRawResource(R.raw.logo);//InputStream是输入流，用来将数据从指定的文件中读入到程序中，
             FileOutputStream fs = new FileOutputStream(appImgPath)) {//FileOutputStream是文件输出流，用来将数据程序与读入到文件中。
            int bytesum = 0;
            int byteread = 0;
            byte[] buffer = new byte[1024];
            while ((byteread = inStream.read(buffer)) != -1) {
                // The running total only feeds the print below.
                bytesum += byteread;
                System.out.println(bytesum);
                fs.write(buffer, 0, byteread);
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }

    /**
     * decode Base64  to Bitmap
     */
    public static Bitmap decodeBase64Bitmap(String strBase64) {
        // Returns null when the text is null or not valid Base64, or when BitmapFactory cannot
        // decode the bytes as an image.
        byte[] buffer = null;
        Bitmap bitmap = null;
        try {
            buffer = Base64.decode(strBase64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 解码二维码
     */
    @SuppressWarnings("unchecked")
    public static void decodeQrCode(Bitmap bitmap,
                                    final com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback back) {
        // Restricts the reader to 1D, QR and Data Matrix formats and decodes one still image. It
        // then reports the text through onAnalyzeSuccess or calls onAnalyzeFailed; if back is
        // null, the outcome is dropped.
        com.google.zxing.MultiFormatReader reader = new com.google.zxing.MultiFormatReader();
        com.google.zxing.Result result = null;
        Hashtable hints = new Hashtable(2);
        Vector decodeFormats = new Vector<>();
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.addAll(com.uuzuche.lib_zxing.decoding.DecodeFormatManager.ONE_D_FORMATS);
            decodeFormats.addAll(com.uuzuche.lib_zxing.decoding.DecodeFormatManager.QR_CODE_FORMATS);
            decodeFormats.addAll(com.uuzuche.lib_zxing.decoding.DecodeFormatManager.DATA_MATRIX_FORMATS);
        }
        // The list of possible formats is the only hint set.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        reader.setHints(hints);
        try {
            // decodeWithState reuses the hints set above, and HybridBinarizer turns the bitmap's
            // luminance into black and white. An image with no readable code throws, which leaves
            // result null.
            result = reader.decodeWithState(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(new com.uuzuche.lib_zxing.camera.BitmapLuminanceSource(bitmap))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null) {
            if (back != null)
                back.onAnalyzeSuccess(bitmap, result.getText());
        } else {
            if (back != null)
                back.onAnalyzeFailed();
        }
    }


    /**
     * Used by toRadians in place of Math.PI; this literal rounds to the same double value.
     */
    private static final double PI = 3.14159265358979323;
    //地球半径，单位：千米
    private static final double earth_R = 6378.137;

    /**
     * 把角度（°）转为弧度
     */
    private static double toRadians(double degree) {
        // Degrees times PI over 180, so 180 gives PI.
        return degree * PI / 180.0;
    }

    /**
     * 根据经纬度，计算距离，参数为 度（°），返回单位为米
     */
    public static double calculateDistance(double lat_a, double lng_a, double lat_b, double lng_b) {
        // Haversine great-circle distance on a sphere of radius earth_R kilometres, with both
        // points given in degrees.
        double radLat1 = toRadians(lat_a);
        double radLat2 = toRadians(lat_b);
        double latDiff = radLat1 - radLat2;
        double lngDiff = toRadians(lng_a) - toRadians(lng_b);
        // s is the central angle in radians between the two points; multiplying by the radius
        // gives kilometres.
        double s = 2
                * Math.asin(Math.sqrt(Math.pow(Math.sin(latDiff / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(lngDiff / 2), 2)));
        s = s * earth_R;
        // Math.round gives tenths of a metre, then long division by 10 drops the tenth. For
        // example 1.23456 km becomes 12345.6, rounds to 12346, and ends as 1234.0 metres.
        s = Math.round(s * 10000d) / 10L;
        return s;
    }
}
