/*
 * Wraps a PCOnlineInfo as a status row, so each online client gets its own row instead of
 * replacing the others.
 */
package status;

import java.util.Objects;

import cn.wildfirechat.model.PCOnlineInfo;

/**
 * One online PC or web session. Sessions differ by platform and client id.
 */
public class PcSessionItem extends StatusItem {
    private final PCOnlineInfo info;

    public PcSessionItem(PCOnlineInfo info) {
        this.info = info;
    }

    public PCOnlineInfo getInfo() {
        return info;
    }

    @Override
    public boolean equals(Object o) {
        // The base check rejects null and objects of another class, which lets the cast below
        // succeed.
        if (!super.equals(o)) {
            return false;
        }
        PCOnlineInfo other = ((PcSessionItem) o).info;
        return info.platform == other.platform && Objects.equals(info.clientId, other.clientId);
    }

    @Override
    public int hashCode() {
        // Hashes the class and the same fields equals compares, so equal items get equal hashes.
        return Objects.hash(getClass(), info.platform, info.clientId);
    }
}
