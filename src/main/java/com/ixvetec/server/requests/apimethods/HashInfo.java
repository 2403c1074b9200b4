/*
 * Holds what EditPostServerRequest reads from an edit reply: the post start time and hash that
 * EditUpdatePostServerRequest sends back, whether tags are enabled, and the maximum title length
 * and minimum post length. The values are set only in the constructor, and there are no setters.
 */
package com.ixvetec.server.requests.apimethods;

public class HashInfo {

    private String time;
    private String hash;
    private boolean tagOption;
    private int titleMaxChars;
    private int postMinChars;

    public HashInfo(String time, String hash, boolean tagOption, int titleMaxChars, int postMinChars) {
        this.time = time;
        this.hash = hash;
        this.tagOption = tagOption;
        this.titleMaxChars = titleMaxChars;
        this.postMinChars = postMinChars;
    }

    /**
     * @return time.
     */
    public String getTime() {
        return time;
    }

    /**
     * @return hash.
     */
    public String getHash() {
        return hash;
    }

    /**
     * @return tagOption.
     */
    public boolean isTagOption() {
        return tagOption;
    }

    @Override
   public String toString() {
        // Only the time and hash are shown; the tag flag and the length limits are left out.
        return "HashInfo [time=" + time + ", hash=" + hash + "]";
    }

    /**
     * @return titleMaxChars.
     */
    public int getTitleMaxChars() {
        return titleMaxChars;
    }

    /**
     * @return postMinChars.
     */
    public int getPostMinChars() {
        return postMinChars;
    }

    
}
