package com.hs.ja.web.html;

/**
 * This is a flat search: it finds the first matching tag at or after fromIndex and ignores
 * nesting.
 */
public class HtmlIndexer
{
	/**
	 * srcHtml중 tagName 을 가지는 Tag의 시작위치를 검색한다. 자식태그 및 동일태그 중첩을 허용하지 않는 검색방식이다. ex> <div
	 * id="aaa"> <div id="bbb"></div> </div>... 위와 같은 경우 가장 바깥쪽 div를 검색하고자 할때는 주의를
	 * 요한다. 정상 작동하지 않음
	 */
	public static int indexOf(String srcHtml, String tagName, int fromIndex)
	{
		final int srcLength = srcHtml.length();
		String tagString = null;
		int startTagLoc = 0;
		int endTagLoc = 0;
		int countLoc = fromIndex;

		HtmlTag htmlTag = null;

		while (countLoc < srcLength)
		{
			if ((startTagLoc = srcHtml.indexOf("<", countLoc)) != -1)
			{
				if ((endTagLoc = srcHtml.indexOf(">", startTagLoc)) != -1)
				{
					tagString = srcHtml.substring(startTagLoc, endTagLoc + 1);
					htmlTag = new HtmlTag(tagString);

					if (htmlTag.parseTagAttribute() != null)
					{
						if (htmlTag.isTag(tagName) == true)
						{
							return (startTagLoc);
						}
					}

					// Moves forward one character instead of past the tag, so "<" characters
					// inside the tag are rescanned.
					countLoc++;
				}
				else
				{
					break;
				}
			}
			else
			{
				break;
			}
		}

		return -1;
	}
}
