/*
 * Carries eleven settings, six strings and five longs, which header fills first from string
 * resources and then from a Firebase Realtime Database snapshot before copying them into shared
 * preferences. Firebase maps snapshot children onto these fields by name, using the implicit
 * no-argument constructor and the public fields and accessors. Renaming a field or accessor
 * therefore changes the database key it reads and writes.
 */
package com.ZalvaVex.nature.leaf.beautiful.background.wallpapers;

public class RemoteConfig {



    public String variety;
    public String shit;
    /**
     * header compares this with a random roll from 1 to 100 and zeroes the stored "planted" cap
     * when the roll is higher. A value of 30 keeps the cap on rolls 1 to 30, which is 30 of the
     * 100 outcomes.
     */
    public long lehigh;
    /**
     * Stored as "planted", the most ads maybeShowAd will show before the "buffer" count reaches
     * it.
     */
    public long celebrex;
    /**
     * Stored as "sentences", the number of ImageAdapter.getView calls between ad attempts.
     */
    public long connie;
    public long neonatal;
    public long cannabis;
    public String david;
    public String lavitra;
    public String sour;
    /**
     * Stored as "cameroon"; maybeShowAd parses the text before its first comma as a long.
     */
    public String inability;


    public String getVariety() {
        return variety;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public String getShit() {
        return shit;
    }

    public void setShit(String shit) {
        this.shit = shit;
    }

    public long getLehigh() {
        return lehigh;
    }

    public void setLehigh(long lehigh) {
        this.lehigh = lehigh;
    }

    public long getCelebrex() {
        return celebrex;
    }

    public void setCelebrex(long celebrex) {
        this.celebrex = celebrex;
    }

    public long getConnie() {
        return connie;
    }

    public void setConnie(long connie) {
        this.connie = connie;
    }

    public long getNeonatal() {
        return neonatal;
    }

    public void setNeonatal(long neonatal) {
        this.neonatal = neonatal;
    }

    public long getCannabis() {
        return cannabis;
    }

    public void setCannabis(long cannabis) {
        this.cannabis = cannabis;
    }

    public String getDavid() {
        return david;
    }

    public void setDavid(String david) {
        this.david = david;
    }

    public String getLavitra() {
        return lavitra;
    }

    public void setLavitra(String lavitra) {
        this.lavitra = lavitra;
    }

    public String getSour() {
        return sour;
    }

    public void setSour(String sour) {
        this.sour = sour;
    }

    public String getInability() {
        return inability;
    }

    public void setInability(String inability) {
        this.inability = inability;
    }

}
