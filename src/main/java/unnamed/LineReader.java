package unnamed;

import java.io.IOException;
import java.io.Reader;

public final class LineReader
{

	private Reader reader;

	public LineReader(Reader reader)
	{
		this.reader = reader;
	}

	/**
	 * Stops at '\n' (10), end of stream or a failed read and keeps any '\r'; an empty line returns
	 * null, the same as end of input.
	 */
	public final String readLine()
	{
		StringBuffer sb = new StringBuffer();
		int c = 0;

		try {
			c = reader.read();
		} catch (IOException e1) {
			e1.printStackTrace();
			c = -1;
		}

		while(true)
		{
			if(c == -1 || c == 10)
				break;

			sb.append((char)c);

			try {
				c = reader.read();
			} catch (IOException e1) {
				e1.printStackTrace();
			c = -1;
			}
		}

		if(sb.length() == 0)
			return null;
		else
			return sb.toString();

	}

}
