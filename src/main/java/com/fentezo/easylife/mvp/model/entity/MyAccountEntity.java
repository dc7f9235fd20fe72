/*
 * Holds one account record: coin and money amounts, a lock flag and owner and record ids. All
 * amounts stay as strings, so the server's text, such as "0", reaches the caller unchanged. Any
 * sum or comparison needs parsing first. The class contains no logic beyond getters and setters.
 */
package com.fentezo.easylife.mvp.model.entity;

public class MyAccountEntity {

    /**
     * id : 2
     * ycoins : 0
     * balance : 0
     * frozen : 0
     * ycoins_gain : 0
     * locked : false
     * user : 2
     */

    private int id;
    /**
     * These four amounts are null until set. Parsing them without a null check fails when a
     * response leaves a key out.
     */
    private String ycoins;
    private String balance;
    private String frozen;
    private String ycoins_gain;
    /**
     * locked defaults to false, so an absent key reads as unlocked.
     */
    private boolean locked;
    /**
     * user is an int id, separate from the record's own id, although both are 2 in the sample.
     */
    private int user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getYcoins() {
        return ycoins;
    }

    public void setYcoins(String ycoins) {
        this.ycoins = ycoins;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getFrozen() {
        return frozen;
    }

    public void setFrozen(String frozen) {
        this.frozen = frozen;
    }

    public String getYcoins_gain() {
        return ycoins_gain;
    }

    public void setYcoins_gain(String ycoins_gain) {
        this.ycoins_gain = ycoins_gain;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }
}
