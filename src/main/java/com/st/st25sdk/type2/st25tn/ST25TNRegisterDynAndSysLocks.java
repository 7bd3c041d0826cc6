package com.st.st25sdk.type2.st25tn;

import com.st.st25sdk.STException;
import com.st.st25sdk.command.Type2Command;
import com.st.st25sdk.type2.STType2Register;

import java.util.ArrayList;

/**
 * This class implements the ST25TN DynLock and SysLock register.
 * 
 * <br>
 * The methods defined in this class allow: <br>
 * - to retrieve the bits of each Dynamic or System lock field <br>
 * - to retrieve the value of each Dynamic or System lock byte <br>
 * - to set all bits of a given Dynamic or System lock field <br>
 * - to set the bits of a given Dynamic or System lock field unitarily <br>
 */
public class ST25TNRegisterDynAndSysLocks extends STType2Register{
	
	
	/**
	 * Generates an ST25TN DynLock and SysLock register instance from specified Type2Command implementation.<br>
	 * 
	 * @param command : Type2Command implementation to read the register content
	 * @param register_address : register address in the tag Memory
	 * @return ST25TNRegisterDynAndSysLocks instance
	 */
	public static ST25TNRegisterDynAndSysLocks newInstance (final Type2Command command, int register_address){
		return new ST25TNRegisterDynAndSysLocks(	
				command, 
				register_address,
				"DynAndSysLock" ,
				"Bits [31:24] : SysLock\n" +
				"Bits [23:16] : DynLock2\n" +
				"Bits [15:8]  : DynLock1\n" +
				"Bits [7:0]   : DynLock0\n", 
				RegisterAccessRights.REGISTER_READ_WRITE_OTP, 
				RegisterDataSize.REGISTER_DATA_ON_32_BITS);
	}
	
	/**
	 * Generates an ST25TN DynLock and SysLock register instance.<br>
	 * 
	 * @param command The Type2Command implementation to use to read the register content
	 * @param register_address Register address in tag memory
	 * @param register_name Register name/label
	 * @param register_description Register description sentence
	 * @param access_rights Register access rights (R, W, One Time Programmable...)
	 * @param register_size Register size (on 8 bits, 16 or 32 bits)
	 */
	public ST25TNRegisterDynAndSysLocks(final Type2Command command, int register_address, final String register_name,
			final String register_description, final RegisterAccessRights access_rights, final RegisterDataSize register_size) {
		super(command, register_address, register_name, register_description, access_rights, register_size);
		
		// Field names here are the keys expected by setLockBit, isLockBitSet and setLockByte.
		final ArrayList<STRegisterField> fields = new ArrayList<STRegisterField>() {{												
			add(new STRegisterField("DYNLOCK_0", "DynLock0\n", 0x000000FF));
			add(new STRegisterField("DYNLOCK_1", "DynLock1\n", 0x0000FF00));
			add(new STRegisterField("DYNLOCK_2", "DynLock2\n", 0x00FF0000));
			add(new STRegisterField("SYSLOCK", "SysLock\n", 0xFF000000));
		}};		
		createFieldHash(fields);
	}
	
	/**
	 * Sets the specified lock bit from the specified Dynamic or System Lock field.<br>
	 * This operation is irreversible.
	 * 
	 * @param lock_field_name Lock field name
	 * @param lock_bit Lock bit to set. Must be between 0 and 7 included.
	 * @throws STException Exceptions raised by the communication, or BAD_PARAMETER in case the lock bit is greater than 7 or negative
	 */
	public void setLockBit(String lock_field_name, int lock_bit) throws STException {
		if (lock_bit < 0 || lock_bit > 7) 
			throw new STException(STException.STExceptionCode.BAD_PARAMETER);
		// Only the selected bit is passed. For example, lock_bit 3 writes 0x08. The OTP write can
		// set bits but not clear them.
		getRegisterField(lock_field_name).setOtpValue(1 << lock_bit);
	}
		
	/**
	 * Retrieves whether the specified lock bit in a Dynamic / System Lock Field is set.
	 * 
	 * @param lock_field_name Lock field name
	 * @param lock_bit Lock bit to get. Must be between 0 and 7 included.
	 * @return true if the selected lock bit is set
	 * @throws STException Exceptions raised by the communication, or BAD_PARAMETER in case the lock bit is greater than 7 or negative
	 */
	public boolean isLockBitSet(String lock_field_name, int lock_bit) throws STException {  
		if (lock_bit < 0 || lock_bit > 7) 
			throw new STException(STException.STExceptionCode.BAD_PARAMETER);  
		// The field value is read already shifted down, so bit positions 0 to 7 index into the
		// byte itself.
		return ((getRegisterField(lock_field_name).getValue() >> lock_bit) & 0x01) == 1;  
	}  
		
	/**
	 * Sets the specified Dynamic or System Lock field.<br>
	 * This operation is irreversible.<br>
	 *  
	 * @param lock_field_name Lock field name to update
	 * @param lock_value New value for the selected lock field
	 * @throws STException Underlying command exceptions
	 */
	public void setLockByte(String lock_field_name, byte lock_value) throws STException{
		// A negative byte is sign-extended when widened to int, for example 0xFF becomes -1. The
		// field mask limits what is written.
		getRegisterField(lock_field_name).setOtpValue(lock_value);
	}
	
	/**
	 * Retrieves the current value of the DynLock0 field of the ST25TN tag.
	 * @return The value of the "DynLock0" byte
	 * @throws STException Underlying command exceptions
	 */
	public byte getDynLock0() throws STException{
		// The 0x00FF mask keeps only the low eight bits before the cast.
		return (byte) (getRegisterField("DYNLOCK_0").getValue() & 0x00FF);
	}
	
	/**
	 * Retrieves the current value of the DynLock1 field of the ST25TN tag.
	 * @return The value of the "DynLock1" byte
	 * @throws STException Underlying command exceptions
	 */
	public byte getDynLock1() throws STException{
		return (byte) (getRegisterField("DYNLOCK_1").getValue() & 0x00FF);
	}
	
	/**
	 * Retrieves the current value of the DynLock2 field of the ST25TN tag.
	 * @return The value of the "DynLock2" byte
	 * @throws STException Underlying command exceptions
	 */
	public byte getDynLock2() throws STException{
		return (byte) (getRegisterField("DYNLOCK_2").getValue() & 0x00FF);
	}
	
	/**
	 * Retrieves the current value of the SysLock field of the ST25TN tag.
	 * @return The value of the "SysLock" byte
	 * @throws STException Underlying command exceptions
	 */
	public byte getSysLock() throws STException{
		return (byte) (getRegisterField("SYSLOCK").getValue() & 0x00FF);
	}
}
