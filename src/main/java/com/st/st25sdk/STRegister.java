package com.st.st25sdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.commons.lang3.BitField;

/**
 * Class representing a register. Each chip type heritates from STRegister to define its
 * own register and register content.
 *
 */
/** @hide */
public abstract class STRegister implements CacheInterface {
	protected int mRegisterAddress; // address of the register
	protected String mRegisterName;
	protected String mRegisterContentDescription;
	protected RegisterAccessRights mRegisterAccessRights;
	protected RegisterDataSize mRegisterDataSize;
	protected boolean mCacheActivated;
	protected boolean mCacheInvalidated; // is the cache valid?
	// map of field names to STRegisterField objects. Stored in a linked
	// hashmap to keep the insertion order.
	protected LinkedHashMap<String, STRegisterField> mRegisterFields;

	// Register object listeners
	protected List<RegisterListener> mListenerList = new ArrayList<RegisterListener>();

	protected int mRegisterValue;

	
	
	public enum RegisterDataSize {
		REGISTER_DATA_ON_8_BITS,
		REGISTER_DATA_ON_16_BITS,
		REGISTER_DATA_ON_24_BITS,
		REGISTER_DATA_ON_32_BITS
	}

	public enum RegisterAccessRights {
		REGISTER_READ_ONLY,
		REGISTER_READ_WRITE,
		REGISTER_READ_WRITE_OTP
	}
	
	protected boolean mExtendedRegisterAddressingMode;
	protected int mRegisterParameterAddress;

	public STRegister(int registerAddress, String registerName, String registerContentDescription, RegisterAccessRights registerAccessRights, RegisterDataSize dataSize) {
		this(registerAddress, 0, registerName, registerContentDescription, registerAccessRights, dataSize);
		mExtendedRegisterAddressingMode = false;
	}
	
	/**
	 * Full constructor: it marks the register as using extended addressing and keeps the parameter
	 * address. The short constructor above passes 0 for that address and then clears the flag.
	 */
	public STRegister(int registerAddress, int registerParameterAddress, String registerName, String registerContentDescription, RegisterAccessRights registerAccessRights, RegisterDataSize dataSize) {
		mRegisterAddress = registerAddress;
		mRegisterParameterAddress = registerParameterAddress;
		mRegisterName = registerName;
		mRegisterContentDescription = registerContentDescription;
		mRegisterAccessRights = registerAccessRights;
		mRegisterDataSize = dataSize;
		
		mExtendedRegisterAddressingMode = true;
		// Caching starts on but invalid, so the first getRegisterValue() reads the tag. After that
		// it returns mRegisterValue until the cache is invalidated.
		mCacheActivated = true;
		mCacheInvalidated = true;
		mRegisterFields = new LinkedHashMap<String, STRegisterField>();
		List<STRegisterField> fieldList = new ArrayList<STRegisterField>();
		// Every width other than 8 bits gets 16 placeholder fields. A 24- or 32-bit register
		// therefore has no default bit16..bit31 entries.
		int maxNumberOfBits;
		if (dataSize == RegisterDataSize.REGISTER_DATA_ON_8_BITS)
			maxNumberOfBits = 8;
		else
			// assume that all registers are 16 bits
			maxNumberOfBits = 16;

		for (int i = 0; i < maxNumberOfBits; i++) {
			String RegisterFieldName = String.format("bit%d", i);
			String RegisterFieldDescription = String.format("bit %d description", i);
			// Each default field covers one bit. For example, i = 3 gives the field "bit3" with
			// mask 0x08.
			STRegisterField field = new STRegisterField(RegisterFieldName, RegisterFieldDescription, 1 << i);
			fieldList.add(field);
		}
		// Subclasses can call createFieldHash again with their own fields. That replaces these
		// default bitN entries.
		createFieldHash(fieldList);
	}	
	
	public boolean isExtendedRegisterAddressingModeUsed() {
		return mExtendedRegisterAddressingMode;
	}
	
	/**
	 * Rebuilds the name-to-field map and keeps the list's order. A null list leaves the current
	 * fields in place. If two fields share a name, the later one wins.
	 */
	protected void createFieldHash(List<STRegisterField> fieldList) {
		if (fieldList == null)
			return;
		mRegisterFields.clear();
		for (STRegisterField field : fieldList) {
			mRegisterFields.put(field.getName(), field);
		}
	}

	public int getRegisterAddress() {
		return mRegisterAddress;
	}

	public int getRegisterParameterAddress() {
		return mRegisterParameterAddress;
	}
	
	public String getRegisterName() {
		return mRegisterName;
	}

	public String getRegisterContentDescription() {
		return mRegisterContentDescription;
	}

	public RegisterAccessRights getRegisterAccessRights() {
		return mRegisterAccessRights;
	}

	public RegisterDataSize getRegisterDataSize() {
		return mRegisterDataSize;
	}

	public List<STRegisterField> getRegisterFields() {
		// Returns a new list, so changes to it do not touch the register's field map.
		return new ArrayList<STRegisterField>(mRegisterFields.values());
	}

	/**
	 * Returns the STRegisterField object representing the requested field.
	 *
	 * @param fieldName Name of the requested filed object
	 * @return strField: STRegisterField object representing the requested field
	 * @throws STException
	 */
	public STRegisterField getRegisterField(String fieldName) throws STException {
		// Field names are looked up by exact key. An unknown name is reported as BAD_PARAMETER,
		// not as null.
		STRegisterField strField = mRegisterFields.get(fieldName);
		if (strField == null)
			throw new STException(STException.STExceptionCode.BAD_PARAMETER);

		return strField;
	}

	/**
	 * Reads the content of the register.
	 *
	 * @return Register value
	 * @throws STException
	 */
	public int getRegisterValue() throws STException {
		int registerValue;
		// The cached value is used only when caching is on and the cache is valid. In every other
		// case the tag is read.
		if (isCacheActivated() && isCacheValid()) {
			// don't read data from tag, use cached value
			registerValue = mRegisterValue;
		} else {
			registerValue = readTagRegisterValue();
			if (isCacheActivated()) {
				// keep the value read as the valid cached value
				mRegisterValue = registerValue;
				mCacheInvalidated = false;
			}
		}

		// The value is cut to the declared data size. For example, 0x1234 on an 8-bit register
		// gives 0x34. The 32-bit case keeps every bit.
		switch (mRegisterDataSize) {
		case REGISTER_DATA_ON_32_BITS:
			// mask all bytes
			return registerValue & 0xFFFFFFFF;
		case REGISTER_DATA_ON_24_BITS:
			// mask 3 lowest bytes
			return registerValue & 0xFFFFFF;
		case REGISTER_DATA_ON_16_BITS:
			// mask 2 lowest bytes
			return registerValue & 0xFFFF;
		case REGISTER_DATA_ON_8_BITS:
			// mask 1 lowest byte
			return registerValue & 0xFF;
		}
		throw new STException(STException.STExceptionCode.NOT_IMPLEMENTED);
	}

	/**
	 * Sets the content of the register.
	 *
	 * @param value Value to be written to the register
	 * @throws STException
	 */
	public void setRegisterValue(int value) throws STException {
		// The tag write comes first. If it throws, the cache and listeners are left unchanged.
		writeRegisterValue(value);
		// update the cache values
		mRegisterValue = value;
		// The written value becomes the valid cached value, so the next read does not go back to
		// the tag.
		mCacheInvalidated = false;
		notifyListeners();
	}

	public interface RegisterListener {
		/**
		 * Callback function that will be called when the register changes. This
		 * is called only when the value of the register is changed using
		 * setRegisterValue().
		 *
		 * @throws STException
		 */
		void registerChange() throws STException;
	}

	/**
	 * Add listener that will be notified when a register's value is changed
	 * using {@link #setRegisterValue setRegisterValue()}. This will be called
	 * when a register's value is changed. To call this when a register changes
	 * after a correspondent method is called, override the correspondent
	 * function in derived classes.
	 *
	 * Register's value can be changed also by other means, e.g. by
	 * energy harvesting, etc and in this case listener will not be called.
	 *
	 * @param listener Listener that will be notified when value is changed
	 */
	public void addRegisterListener(RegisterListener listener) {
		mListenerList.add(listener);
	}

	/**
	 * Notifies listeners that the register has changed
	 *
	 * @throws STException
	 */
	protected void notifyListeners() throws STException {
		STLog.i("Register " + mRegisterName + " has changed. New value: 0x" + Integer.toHexString(mRegisterValue));
		// Listeners run in the order they were added. If one throws, the rest are not called.
		for (RegisterListener listener : mListenerList) {
			listener.registerChange();
		}
	}

	/**
	 * Implementation specific function to write the register value to the current tag.
	 *
	 * @param registerValue Value to be written to the register
	 * @throws STException
	 */
	protected abstract void writeRegisterValue(int registerValue) throws STException;

	/**
	 * Implementation specific function to read the registers value from the current tag.
	 *
	 * @return Register value
	 * @throws STException
	 */
	protected abstract int readTagRegisterValue() throws STException;

	@Override
	public void invalidateCache() {
		mCacheInvalidated = true;
	}

	@Override
	public void validateCache() {
		mCacheInvalidated = false;
	}

	@Override
	public void activateCache() {
		// Turning caching on always marks the cache invalid, so any stale value from before is not
		// reused.
		mCacheActivated = true;
		// caching has been activated, but the cache is still invalid, since we do
		// not have a cached value yet
		mCacheInvalidated = true;
	}

	@Override
	public void deactivateCache() {
		mCacheActivated = false;
	}

	/**
	 * Refresh register cache from tag
	 * @throws STException
	 */
	@Override
	public void updateCache() throws STException {
		mRegisterValue = readTagRegisterValue();
		mCacheInvalidated = false;
	}

	@Override
	public boolean isCacheValid() {
		return !mCacheInvalidated;
	}

	@Override
	public boolean isCacheActivated() {
		return mCacheActivated;
	}

	/**
	 * Sub-class representing a field in a register
	 *
	 *  bitstart is defined by the rightmost bit of the bit range
	 *  bitend is defined by the leftmost bit of the bitrange
	 */
	public class STRegisterField {
		protected BitField mBitField;
		protected int mMask;
		protected String mName;
		protected String mDescription;
		private int mBitStart = -1;
		private int mBitEnd = 0;

		public STRegisterField(String name, String description, byte mask) {
			mName = name;
			mDescription = description;
			// Keeps only the low 8 bits so that a negative byte does not sign-extend into the
			// mask. For example, (byte)0x80 becomes 0x80, not 0xFFFFFF80. mBitField is built from
			// that mask too.
			mMask = mask &0x00FF;
			mBitField = new BitField(mMask);
			getBitStartEnd();
		}

		public STRegisterField(String name, String description, int mask) {
			mName = name;
			mDescription = description;
			mMask = mask;
			mBitField = new BitField(mask);
			getBitStartEnd();
		}

		public String getName() {
			return mName;
		}

		public String getDescription() {
			return mDescription;
		}

		/**
		 * Returns the bit-mask of this field
		 *
		 * @return Bit-mask of this field
		 */
		public int getMask() {
			return mMask;
		}

		/**
		 * Returns the value of this field
		 *
		 * @return Value of this field
		 * @throws STException
		 */
		public int getValue() throws STException {
			return computeField(getRegisterValue());
		}

		/**
		 * Sets the value of this field within the register
		 *
		 * @param value Value which should be writen to this field
		 * @throws STException
		 */
		public void setValue(int value) throws STException {
			int registerValue = computeRegisterValue(getRegisterValue(), value);
			setRegisterValue(registerValue);
		}

		/**
		 * Sets the value of this field, on OTP version of the register
		 *
		 * @param value Value which should be written to this filed
		 * @throws STException
		 */
		public void setOtpValue(int value) throws STException {
			// The value is shifted to the field's lowest bit and ORed with the current register
			// value, so it can only set bits. It is not masked to the field.
			value = value << (getBitStart());
			int newValue = getRegisterValue() | value;
			// Only the shifted field bits are sent to the tag. The cache stores the OR with the
			// previous register value.
			writeRegisterValue(value);
			mRegisterValue = newValue;
			mCacheInvalidated = false;
			notifyListeners();
		}

		/**
		 * Replaces the bits specified by this mask to the corresponding bits
		 * specified by @value in @registerValue
		 *
		 * @param registerValue Base value in which new field should be applied
		 * @param value A value which should be applied to the @registerValue
		 * @return Modified @registerValue variable
		 */
		public int computeRegisterValue(int registerValue, int value) {
			// Only the bits under this field's mask are replaced. For example, mask 0x0C and value
			// 2 turn 0xFF into 0xFB.
			return mBitField.setValue(registerValue, value);

		}

		/**
		 * Returns a number representing the parts of @value which are covered by
		 * the own field bitmask
		 *
		 * @param value Value from which the field should be extracted
		 * @return Extracted field
		 */
		public int computeField(int value) {
			// Extracts the masked bits shifted down to bit 0. For example, mask 0x0C applied to
			// 0xFB gives 2.
			return mBitField.getValue(value);
		}

		/**
		 * Returns least significant bit of this field bit mask
		 *
		 * @return bitStart: Least significant bit of this field bit mask
		 */
		public int getBitStart() {
			return mBitStart;
		}

		/**
		 * Returns Most significant bit of this field bit mask
		 *
		 * @return bitEnd: Most significant bit of this field bit mask
		 */
		public int getBitEnd() {
			return mBitEnd;
		}

		/**
		 * Parse the bitmask to set mBitStart and mBitEnd
		 */
		private void getBitStartEnd() {
			// The scan width is the smallest of 8, 16, 24 or 32 bits that covers the mask. A
			// negative mask means bit 31 is set, so all 32 bits are scanned.
			int maxNumberOfBits;
				/* mask to check last bits of line to find first and last bit */
			int check = 0x01;

			if ((mMask < 0) || (mMask > 0x00FFFFFF))
				maxNumberOfBits = 32;
			else if (mMask > 0x0000FFFF)
				maxNumberOfBits = 24;
			else if (mMask > 0x000000FF)
				maxNumberOfBits = 16;
			else
				maxNumberOfBits = 8;


			// For mask 0x0C the result is mBitStart = 2 and mBitEnd = 3. A zero mask leaves
			// mBitStart at -1 and mBitEnd at 0.
			for (int i = 0; i < maxNumberOfBits; i++) {
				if ((check & mMask) != 0) {
					if (mBitStart == -1)
						// We start from LSB, so save position of first
						// time when we find "1" in the Mask
						mBitStart = i;
					mBitEnd = i;
				}
				check = (check << 1);
			}
		}
	}
}
