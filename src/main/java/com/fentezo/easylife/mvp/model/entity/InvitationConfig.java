/*
 * Holds the invitation data: an invite link, a referral count, a coin gain and two rates. The
 * sample JSON names only three keys, so invite_url and ycoins_gain stay at null and 0.0 when a
 * response omits them. The class contains no logic beyond getters and setters.
 */
package com.fentezo.easylife.mvp.model.entity;

public class InvitationConfig {

    /**
     * referenced_number : 0
     * yike_2_rate : 0.00
     * yike_1_rate : 0.00
     */

    private String invite_url;
    private int referenced_number;
    /**
     * Held as a double here, while MyAccountEntity keeps its ycoins_gain as a String. Code that
     * moves the value between the two must convert it.
     */
    private double ycoins_gain;

    public double getYcoins_gain() {
        return ycoins_gain;
    }

    public void setYcoins_gain(double ycoins_gain) {
        this.ycoins_gain = ycoins_gain;
    }

    /**
     * Rates are kept as decimal text such as "0.00", not as numbers.
     */
    private String yike_2_rate;
    private String yike_1_rate;

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public int getReferenced_number() {
        return referenced_number;
    }

    public void setReferenced_number(int referenced_number) {
        this.referenced_number = referenced_number;
    }

    public String getYike_2_rate() {
        return yike_2_rate;
    }

    public void setYike_2_rate(String yike_2_rate) {
        this.yike_2_rate = yike_2_rate;
    }

    public String getYike_1_rate() {
        return yike_1_rate;
    }

    public void setYike_1_rate(String yike_1_rate) {
        this.yike_1_rate = yike_1_rate;
    }

}
