/*
 * Holds a list of attachments that never contains null or two entries equal by equals.
 * getAttachments returns the internal list itself, so callers that change it change this manager's
 * state.
 */
package com.rallevik.graph.network;

import com.rallevik.graph.base.IAttachable;
import com.rallevik.graph.base.IAttachment;

import java.util.ArrayList;
import java.util.List;

public class AttachManager
    implements IAttachable
{
    public AttachManager()
    {
    }
    List attachNe = new ArrayList();

    public void addAttachment(IAttachment ne)
    {
        // Null and already-present attachments are ignored, so adding twice keeps one entry.
        if (ne == null || attachNe.contains(ne))
            return;
        attachNe.add(ne);
    }

    public List getAttachments()
    {
        return attachNe;
    }

    public void removeAttachment(IAttachment ne)
    {
        attachNe.remove(ne);
    }

    public void removeAllAttachment()
    {
        attachNe.clear();
    }
}
