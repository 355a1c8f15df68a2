/*
 * Treats parallel int arrays as ranges on one axis, where entry i starts at ARRAY_XPOS[i] and
 * entries equal to nInvalidValue are skipped. The width is
 * ARRAY_MEASUREUNIT[ARRAY_MEASUREUNIT_INDEX[i]], or ARRAY_MEASUREUNIT[i] in the first
 * markInnerRange. The gap methods walk valid entries in array order and count a gap before the
 * first range if it does not start at 0, between neighbours whenever a start differs from the
 * previous end, and after the last range if it does not end at nEndX. One gap method returns that
 * count and the other returns where the n-th gap starts. The markInnerRange methods overwrite the
 * starts of ranges lying inside another range with nInvalidValue, so running one before the gap
 * methods drops nested ranges from the walk.
 */
package com.hs.ja.number;

public class RangeChecker
{
    /**
     * int[] 의 범위를 분석하여 범위들 사이의 빈 구간의 갯수를 반환한다.
     * 
     * @param ARRAY_XPOS
     *            시작위치 int[]
     * @param ARRAY_MEASUREUNIT_INDEX
     *            폭 인덱스 int[]
     * @param ARRAY_MEASUREUNIT
     *            폭 int[]
     * @param nMeasureCount
     *            원소갯수
     * @param nInvalidValue
     *            Invalid Value
     * @param nEndX
     *            끝위치
     * @return 분석결과
     */
    public static int getGapRangeCount(final int[] ARRAY_XPOS, final int[] ARRAY_MEASUREUNIT_INDEX, final int[] ARRAY_MEASUREUNIT, int nMeasureCount,
            int nInvalidValue, int nEndX)
    {
        int nPartWidthPosition = -1;
        int nGapCount = 0;
        int nDataRowIdx = -1;
        // The count is clamped to the array length, so an oversized nMeasureCount cannot index
        // past ARRAY_XPOS.
        nMeasureCount = (nMeasureCount > ARRAY_XPOS.length ? ARRAY_XPOS.length : nMeasureCount);
        for (int i = 0; i < nMeasureCount; i++)
        {
            if (ARRAY_XPOS[i] != nInvalidValue)
            {
                nPartWidthPosition = ARRAY_XPOS[i] + ARRAY_MEASUREUNIT[ARRAY_MEASUREUNIT_INDEX[i]];
                nDataRowIdx = i + 1;
                break;
            }
        }
        // Stays -1 when no entry is valid, which gives a count of 0. Example with starts
        // {0,10,25}, widths {10,10,5} and nEndX 40: the first range ends at 10 and the next start
        // of 10 matches, so there is no gap and the end becomes 20. The start 25 differs from 20,
        // giving gap 1, and the end becomes 30. Then 30 against 40 gives gap 2.
        if (nPartWidthPosition >= 0)
        {
            if (ARRAY_XPOS[nDataRowIdx - 1] != 0)
            {
                nGapCount++;
            }
            for (int i = nDataRowIdx; i < nMeasureCount; i++)
            {
                if (ARRAY_XPOS[i] != nInvalidValue)
                {
                    // Any mismatch counts, so an overlap where the next range starts before the
                    // previous end is counted like a gap.
                    if (ARRAY_XPOS[i] != nPartWidthPosition)
                        nGapCount++;
                    nPartWidthPosition = ARRAY_XPOS[i] + ARRAY_MEASUREUNIT[ARRAY_MEASUREUNIT_INDEX[i]];
                }
            }
            int nLastValidPosition = NumberUtil.getLastValidPosition(ARRAY_XPOS, nMeasureCount, nInvalidValue);
            nPartWidthPosition = ARRAY_XPOS[nLastValidPosition] + ARRAY_MEASUREUNIT[ARRAY_MEASUREUNIT_INDEX[nLastValidPosition]];
            // A trailing gap is counted when the last valid range stops short of nEndX or runs
            // past it.
            if (nPartWidthPosition != nEndX)
                nGapCount++;
        }
        return nGapCount;
    }

    /**
     * int[] 의 범위를 분석하여 지정된 순번의 빈 구간의 시작 위치를 반환한다.
     * 
     * @param ARRAY_XPOS
     *            시작위치 int[]
     * @param ARRAY_MEASUREUNIT_INDEX
     *            폭 인덱스 int[]
     * @param ARRAY_MEASUREUNIT
     *            폭 int[]
     * @param nMeasureCount
     *            원소갯수
     * @param nInvalidValue
     *            Invalid Value
     * @param nEndX
     *            끝위치
     * @param nGapIndex
     *            빈 구간의 순번 (1부터 시작)
     * @return 분석결과. 해당 구간이 없으면 -1
     */
    public static int getGapStartPosition(final int[] ARRAY_XPOS, final int[] ARRAY_MEASUREUNIT_INDEX, final int[] ARRAY_MEASUREUNIT, int nMeasureCount,
            int nInvalidValue, int nEndX, int nGapIndex)
    {
        int nPartWidthPosition = -1;
        int nGapCount = 0;
        int nDataRowIdx = -1;
        nMeasureCount = (nMeasureCount > ARRAY_XPOS.length ? ARRAY_XPOS.length : nMeasureCount);
        for (int i = 0; i < nMeasureCount; i++)
        {
            if (ARRAY_XPOS[i] != nInvalidValue)
            {
                nPartWidthPosition = ARRAY_XPOS[i] + ARRAY_MEASUREUNIT[ARRAY_MEASUREUNIT_INDEX[i]];
                nDataRowIdx = i + 1;
                break;
            }
        }
        if (nPartWidthPosition >= 0)
        {
            if (ARRAY_XPOS[nDataRowIdx - 1] != 0)
            {
                nGapCount++;
                // A leading gap always starts at 0.
                if (nGapIndex == nGapCount)
                    return 0;
            }
            for (int i = nDataRowIdx; i < nMeasureCount; i++)
            {
                if (ARRAY_XPOS[i] != nInvalidValue)
                {
                    if (ARRAY_XPOS[i] != nPartWidthPosition)
                    {
                        nGapCount++;
                        if (nGapIndex == nGapCount)
                            return nPartWidthPosition;
                    }
                    nPartWidthPosition = ARRAY_XPOS[i] + ARRAY_MEASUREUNIT[ARRAY_MEASUREUNIT_INDEX[i]];
                }
            }
            int nLastValidPosition = NumberUtil.getLastValidPosition(ARRAY_XPOS, nMeasureCount, nInvalidValue);
            nPartWidthPosition = ARRAY_XPOS[nLastValidPosition] + ARRAY_MEASUREUNIT[ARRAY_MEASUREUNIT_INDEX[nLastValidPosition]];
            if (nPartWidthPosition != nEndX)
            {
                nGapCount++;
                if (nGapIndex == nGapCount)
                    return nPartWidthPosition;
            }
        }
        // Reached when nGapIndex is below 1 or above the number of gaps, or when no entry is
        // valid.
        return -1;
    }

    /**
     * 안쪽에 존재하는 범위를 제거한다.
     * 
     * @param ARRAY_XPOS
     *            시작위치 int[]
     * @param ARRAY_MEASUREUNIT
     *            폭 int[]
     * @param nMeasureCount
     *            원소갯수
     * @param nInvalidValue
     *            Invalid Value
     * @return 제거갯수
     */
    public static int markInnerRange(final int[] ARRAY_XPOS, final int[] ARRAY_MEASUREUNIT, int nMeasureCount, int nInvalidValue)
    {
        int nMarkingCount = 0;
        nMeasureCount = (nMeasureCount > ARRAY_XPOS.length ? ARRAY_XPOS.length : nMeasureCount);
        for (int i = 0; i < nMeasureCount; i++)
        {
            for (int j = 0; j < nMeasureCount; j++)
            {
                if (ARRAY_XPOS[i] != nInvalidValue && ARRAY_XPOS[j] != nInvalidValue && i != j)
                {
                    int ei = ARRAY_XPOS[i] + ARRAY_MEASUREUNIT[i];
                    int ej = ARRAY_XPOS[j] + ARRAY_MEASUREUNIT[j];
                    // Marks i when it lies fully inside j and the two share more than a single
                    // point, so a zero-width range sitting exactly on j's end is kept. Of two
                    // identical ranges, the first one met as i is marked, and the other is kept
                    // because its partner is now invalid.
                    if (ARRAY_XPOS[i] >= ARRAY_XPOS[j] && ei <= ej && ARRAY_XPOS[i] < ej && ei > ARRAY_XPOS[j])
                    {
                        // The caller's array is changed in place; final only fixes the reference.
                        ARRAY_XPOS[i] = nInvalidValue;
                        nMarkingCount++;
                    }
                }
            }
        }
        return nMarkingCount;
    }

    /**
     * 안쪽에 존재하는 범위를 제거한다.
     * 
     * @param ARRAY_XPOS
     *            시작위치 int[]
     * @param ARRAY_MEASUREUNIT_INDEX
     *            폭 인덱스 int[]
     * @param ARRAY_MEASUREUNIT
     *            폭 int[]
     * @param nMeasureCount
     *            원소갯수
     * @param nInvalidValue
     *            Invalid Value
     * @return 제거갯수
     */
    public static int markInnerRange(final int[] ARRAY_XPOS, final int[] ARRAY_MEASUREUNIT_INDEX, final int[] ARRAY_MEASUREUNIT, int nMeasureCount,
            int nInvalidValue)
    {
        int nMarkingCount = 0;
        nMeasureCount = (nMeasureCount > ARRAY_XPOS.length ? ARRAY_XPOS.length : nMeasureCount);
        for (int i = 0; i < nMeasureCount; i++)
        {
            for (int j = 0; j < nMeasureCount; j++)
            {
                if (ARRAY_XPOS[i] != nInvalidValue && ARRAY_XPOS[j] != nInvalidValue && i != j)
                {
                    // Uses the same containment test as the other overload, but each width is
                    // looked up through ARRAY_MEASUREUNIT_INDEX instead of being taken by
                    // position.
                    int ei = ARRAY_XPOS[i] + ARRAY_MEASUREUNIT[ARRAY_MEASUREUNIT_INDEX[i]];
                    int ej = ARRAY_XPOS[j] + ARRAY_MEASUREUNIT[ARRAY_MEASUREUNIT_INDEX[j]];
                    if (ARRAY_XPOS[i] >= ARRAY_XPOS[j] && ei <= ej && ARRAY_XPOS[i] < ej && ei > ARRAY_XPOS[j])
                    {
                        ARRAY_XPOS[i] = nInvalidValue;
                        nMarkingCount++;
                    }
                }
            }
        }
        return nMarkingCount;
    }
}
