/*
 * Wood brick record that adds an optional nested state after the empty-brick fields: a presence
 * flag and then, only if it is set, a complete tagged record.
 */
package com.se.phai.hoc.multiplayer.common.gameobjects;

import com.obvirio.universe.wu.utils.StreamUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class BrickWoodFilledState extends BrickWoodEmptyState {
	// field can be null
	public BaseState innerState;
	
	@Override
    public void parseBinary(DataInputStream in) {
        super.parseBinary(in);

        boolean haveInnerState = StreamUtils.readBoolean(in);

        if (haveInnerState) {
            // Recurses through loadByType, which reads the nested tag itself; on write, the inner
            // state's own fillBinary emits that tag.
            this.innerState = BaseState.loadByType(in);
        }
    }
	
	@Override
	public void fillBinary(DataOutputStream out) {
        super.fillBinary(out);

		StreamUtils.writeBoolean(out, this.innerState != null);
        if (this.innerState != null) {
            this.innerState.fillBinary(out);
        }
	}
}
