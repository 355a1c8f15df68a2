package com.hs.ja.number;

public class NumberUtil
{
    /**
     * Converts one ASCII hex digit: '7' gives 7, and 'B' and 'b' both give 11. Other bytes are not
     * rejected and give meaningless values.
     */
    public static byte convertHex2Dec(byte bHex)
    {
        byte bDec = 0;
        byte diff = 65;
        if (bHex >= 97 && bHex <= 102)
            diff = 97;
        bDec = (byte) ((bHex >= diff) ? bHex - diff + 10 : bHex - 48);
        return bDec;
    }

    /**
     * Reads the first nCount bytes as a big-endian hex number: {'1','F'} with 2 gives 16 + 15 =
     * 31. More than 8 digits overflow int.
     */
    public static int convertHex2Dec(byte baHex[], int nCount)
    {
        int nDec = 0;
        for (int i = 0; i < nCount; i++)
        {
            nDec += convertHex2Dec(baHex[i]) << 4 * (nCount - 1 - i);
        }
        return nDec;
    }

    /**
     * Returns the highest index below nArraySize, capped at the array length, whose value differs
     * from nInvalidValue, or -1 if there is none.
     */
    public static int getLastValidPosition(final int[] VALIDPOS_ARRAY, int nArraySize, int nInvalidValue)
    {
        int nValidPos = -1;
        nArraySize = (nArraySize > VALIDPOS_ARRAY.length ? VALIDPOS_ARRAY.length : nArraySize);
        for (int i = nArraySize - 1; i >= 0; i--)
        {
            if (VALIDPOS_ARRAY[i] != nInvalidValue)
            {
                nValidPos = i;
                break;
            }
        }
        return nValidPos;
    }

    /**
     * 지정된 위치에서부터 지정된 포맷의 전체길이를 구한다.
     * 
     * @param ARR_FORMAT
     *            포맷
     * @param nStart
     *            시작위치
     * @return 전체길이
     */
    public static int getMultiplicationAmount(final String ARR_FORMAT[], int nStart)
    {
        int nArrayLength = 0;
        // An empty array yields 0, and an nStart at or past the end yields 1. {"2","3","4"} from 1
        // gives 12.
        if (ARR_FORMAT.length > 0)
        {
            nArrayLength = 1;
        }
        for (int i = nStart; i < ARR_FORMAT.length; i++)
        {
            nArrayLength *= Integer.parseInt(ARR_FORMAT[i]);
        }
        return nArrayLength;
    }

    /**
     * int형 문자열을 숫자형으로 변환<br>
     * Exception이 발생했을 경우에는 defaultNum을 반환한다.
     * @param numString 숫자 문자열
     * @param defaultNum 기본값
     * @return 변환된 숫자값. Exception이 발생하면 defaultNum.
     */
    public static int parseInt(String numString, int defaultNum) {
        int num = defaultNum;
        if ((numString != null) && (numString.trim().length() > 0)) {
            try {
                // Parsed untrimmed, so " 12" returns defaultNum.
                num = Integer.parseInt(numString);
            } catch (NumberFormatException e) {
                num = defaultNum;
            }
        }
        return num;
    }
    
    /**
     * int형숫자를 문자열로 변환<br>
     * @param number 숫자
     * @param entireLength 전체길이. 0 이면 전체를 출력한다.
     * @param unsigned 부호를 사용할 것인지에 대한 정보. 절대값으로 출력하고 부호를 앞에 붙인다.
     * @return 숫자에 대한 문자열값.
     */
    public static String toString(int number, int entireLength, boolean unsigned) {
        StringBuffer buf = new StringBuffer(entireLength);

        if (unsigned) {
            if (number < 0) {
                number = -number;
                buf.append("-");
            } else {
                buf.append("+");
            }
        }

        String str = (Integer.toString(number));
        // Padding counts digits only, and the sign is extra: (-5, 3, true) gives "-005".
        for (int i = str.length(); i < entireLength; i++) {
            buf.append("0");
        }

        buf.append(str);

        return buf.toString();
    }

}
