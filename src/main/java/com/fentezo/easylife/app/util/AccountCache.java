/*
 * Keeps process-wide static copies of the current user's extended profile and account, and maps
 * bank names to logo drawables. Each profile or account getter reads DataCache only while its
 * field is null, using a key made of a string resource plus AppUtils.getUid. After the first
 * successful load, the getters return the same object even if the stored text or uid changes,
 * until a setter replaces it. An empty stored string returns null and leaves the field null, so
 * the next call reads storage again.
 */
package com.fentezo.easylife.app.util;

import android.content.Context;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.model.entity.MyAccountEntity;
import com.fentezo.easylife.mvp.model.entity.UserExendEntity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class AccountCache {

    private static UserExendEntity userExend;
    private static MyAccountEntity myAccount;
    private static Map<String, Integer> bankLogos;

    public static UserExendEntity getUserExend(Context context){
        if (userExend == null){
            DataCache cache = DataCache.getDefault(context);
            final String userhome = cache.getAsString(context.getString(R.string.acache_userhome) + AppUtils.getUid(context));
            if (AppUtils.isEmpty(userhome)){
                return null;
            }
            userExend = UserExendEntity.objectFromData(userhome);
        }
        return userExend;
    }

    public static MyAccountEntity getMyAccount(Context context){
        if (myAccount == null){
            DataCache cache = DataCache.getDefault(context);
            final String accountInfo = cache.getAsString(context.getString(R.string.acache_myaccount) + AppUtils.getUid(context));
            if (AppUtils.isEmpty(accountInfo)){
                return null;
            }
            // A new Gson per load; text that is not valid JSON makes fromJson throw
            // JsonSyntaxException out of this method, leaving myAccount null.
            Gson gson = new Gson();
            myAccount = gson.fromJson(accountInfo, MyAccountEntity.class);
        }
        return myAccount;
    }

    /**
     * Passing null makes the next getUserExend call reload from DataCache.
     */
    public static void setUserExend(UserExendEntity userExend) {
        AccountCache.userExend = userExend;
    }

    public static void setMyAccount(MyAccountEntity myAccount) {
        AccountCache.myAccount = myAccount;
    }

    /**
     * Built on first use; HashMap iteration order is not insertion order, which affects which key
     * getBankLogo tries first.
     */
    private static Map<String, Integer> getBankLogos(){
        if (bankLogos == null){
            bankLogos = new HashMap<>();
            bankLogos.put("北京", R.mipmap.logo_bank_beijing);
            bankLogos.put("工商", R.mipmap.logo_bank_gongshang);
            bankLogos.put("光大", R.mipmap.logo_bank_guangda);
            bankLogos.put("华夏", R.mipmap.logo_bank_huaxia);
            bankLogos.put("建设", R.mipmap.logo_bank_jianshe);
            bankLogos.put("交通", R.mipmap.logo_bank_jiaotong);
            bankLogos.put("民生", R.mipmap.logo_bank_minsheng);
            bankLogos.put("农业", R.mipmap.logo_bank_nongye);
            bankLogos.put("平安", R.mipmap.logo_bank_pingan);
            bankLogos.put("广发", R.mipmap.logo_bank_guangfa);
            bankLogos.put("招商", R.mipmap.logo_bank_zhaoshang);
            bankLogos.put("上海银行", R.mipmap.logo_bank_shanghai);
            bankLogos.put("兴业", R.mipmap.logo_bank_xingye);
            bankLogos.put("中国银行", R.mipmap.logo_bank_zhongguo);
            bankLogos.put("邮政", R.mipmap.logo_bank_youzheng);
            bankLogos.put("浦发", R.mipmap.logo_bank_pufa);
            bankLogos.put("中信", R.mipmap.logo_bank_zhongxin);
        }
        return bankLogos;
    }

    /**
     * Returns the logo of the first key found as a substring of bankName, or 0 when none match.
     * For example, "中国工商银行" contains "工商" and yields logo_bank_gongshang. A name holding several
     * keys gets whichever the map iterates first, and a null name throws NullPointerException at
     * contains.
     */
    public static int getBankLogo(String bankName){
        int logoRes = 0;
        for(Map.Entry<String, Integer> entry : AccountCache.getBankLogos().entrySet()){
            if (bankName.contains(entry.getKey())){
                logoRes = entry.getValue();
                break;
            }
        }
        return logoRes;
    }
}
