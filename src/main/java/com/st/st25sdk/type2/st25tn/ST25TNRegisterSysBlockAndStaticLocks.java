package com.st.st25sdk.type2.st25tn;

import com.st.st25sdk.STException;
import com.st.st25sdk.command.Type2Command;
import com.st.st25sdk.type2.STType2Register;

import java.util.ArrayList;

/**
 * Maps the block holding BCC, SysBlock and the two static lock bytes. BCC, bits 7 to 0, is
 * described in the text but has no field, so it cannot be read or set through this class.
 */
public class ST25TNRegisterSysBlockAndStaticLocks extends STType2Register{

	public static ST25TNRegisterSysBlockAndStaticLocks newInstance (final Type2Command command, int register_address){
		return new ST25TNRegisterSysBlockAndStaticLocks(	
				command, 
				register_address,
				"SysBlockAndStaticLocks" ,
				"Bits [31:24] : STATLOCK_1\n" +
				"Bits [23:16] : STATLOCK_0\n" +
				"Bits [15:8]  : SYSBLOCK\n" +
				"Bits [7:0]   : BCC\n", 
				RegisterAccessRights.REGISTER_READ_WRITE_OTP, 
				RegisterDataSize.REGISTER_DATA_ON_32_BITS);
	}
	
	public ST25TNRegisterSysBlockAndStaticLocks(final Type2Command command, int register_address, final String register_name,
			final String register_description, final RegisterAccessRights access_rights, final RegisterDataSize register_size) {
		super(command, register_address, register_name, register_description, access_rights, register_size);
		
		// Lock and sysblock fields are accessed by these names, for example
		// setLockBit("STATLOCK_0", 2).
		final ArrayList<STRegisterField> fields = new ArrayList<STRegisterField>() {{												
			add(new STRegisterField("SYSBLOCK", "SysBlock\n", 0x0000FF00));
			add(new STRegisterField("STATLOCK_0", "StatLock_0\n", 0x00FF0000));
			add(new STRegisterField("STATLOCK_1", "StatLock_1\n", 0xFF000000));
		}};		
		createFieldHash(fields);
	}
	
	/**
	 * Sets the specified lock bit from the specified lock field.<br>
	 * This operation is irreversible.
	 * 
	 * @param lock_field_name Lock field name
	 * @param lock_bit Lock bit to set. Must be between 0 and 7 included.
	 * @throws STException Exceptions raised by the communication, or BAD_PARAMETER in case the lock bit is greater than 7 or negative
	 */
	public void setLockBit(String lock_field_name, int lock_bit) throws STException {
		if (lock_bit < 0 || lock_bit > 7) 
			throw new STException(STException.STExceptionCode.BAD_PARAMETER);
		// lock_bit selects one bit within the named field. For example, bit 7 writes 0x80. Once
		// set, the bit cannot be cleared.
		getRegisterField(lock_field_name).setOtpValue(1 << lock_bit);
	}
	
	/**
	 * Retrieves whether the specified lock bit in a lock field is set.
	 * 
	 * @param lock_field_name Lock field name
	 * @param lock_bit Lock bit to get. Must be between 0 and 7 included.
	 * @return true if the selected lock bit is set
	 * @throws STException Exceptions raised by the communication, or BAD_PARAMETER in case the lock bit is greater than 7 or negative
	 */
	public boolean isLockBitSet(String lock_field_name, int lock_bit) throws STException {  
		// Range check comes before any tag access, so a bad index never triggers communication.
		if (lock_bit < 0 || lock_bit > 7) 
			throw new STException(STException.STExceptionCode.BAD_PARAMETER);  
		return ((getRegisterField(lock_field_name).getValue() >> lock_bit) & 0x01) == 1;  
	}  
		
	/**
	 * Sets the specified lock field.<br>
	 * This operation is irreversible.<br>
	 *  
	 * @param lock_field_name Lock field name to update
	 * @param lock_value New value for the selected lock field
	 * @throws STException Underlying command exceptions
	 */
	public void setLockByte(String lock_field_name, byte lock_value) throws STException{
		// The OTP write is irreversible, so a wrong field name or value cannot be undone.
		getRegisterField(lock_field_name).setOtpValue(lock_value);
	}
	
	public byte getSysBlock() throws STException{
		return (byte) (getRegisterField("SYSBLOCK").getValue() & 0x00FF);
	}

	public byte getStatLock0() throws STException{
		return (byte) (getRegisterField("STATLOCK_0").getValue() & 0x00FF);
	}
	
	public byte getStatLock1() throws STException{
		return (byte) (getRegisterField("STATLOCK_1").getValue() & 0x00FF);
	}
}
