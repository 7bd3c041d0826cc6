// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.type5.st25dvpwm;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.type5.STType5MultiAreaTag;

/**
 * The ST25DV-PWM (ST25DV02K-W1, ST25DV02K-W2): 256 bytes of user memory (blocks 0..63) in one area, and the PWM
 * control in block 248 (0xF8), beyond the user memory, read and written with the inherited readSingleBlock and
 * writeSingleBlock.
 */
public class ST25DVPwmTag extends STType5MultiAreaTag {

    public ST25DVPwmTag(RFReaderInterface readerInterface, byte[] uid) {
        super(readerInterface, uid);
    }

    @Override
    public int getMaxNumberOfAreas() {
        return 1;
    }

    @Override
    public void setNumberOfAreas(int nbOfAreas) throws STException {
        if (nbOfAreas != 1) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }
    }
}
