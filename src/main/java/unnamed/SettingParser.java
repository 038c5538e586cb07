package unnamed;

import java.util.StringTokenizer;

/**
 * Splits a stored settings string ("name=value;name=value;...") at the
 * separator and hands each setting to its LineHandler (SyslogConfig,
 * SyslogRule), in order.
 */

public class SettingParser
{
    private LineHandler handler;

    public SettingParser(LineHandler handler)
    {
        this.handler = handler;
    }

    public void parse(String settings, String separator)
    {
        StringTokenizer st = new StringTokenizer(settings, separator);
        while (st.hasMoreTokens())
        {
            String line = st.nextToken().trim();
            if (line.length() > 0)
                handler.handleLine(line);
        }
    }
}
