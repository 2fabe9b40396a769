// Stand-in for the IM client SDK (not served): a plain in-memory client; no IM server is rebuilt.
package cn.wildfirechat.model;

/**
 * One group found by a search.
 */
public class GroupSearchResult {
    public GroupInfo groupInfo;
}
