package com.belvotec.hidoctor.inwardAcknowledgment;

import java.io.Serializable;

/**
 * Reads the GetInwardACK reply only to count it: the pending count is the number of entries the
 * reply holds, so no field of an entry is read.
 */
public class InwardPendingCountModel implements Serializable {
}
