package vrts.nbu.admin.icache;

import javax.security.auth.Subject;

/**
 * A portal serves one master server for one logged-on subject.
 */
public interface Portal {

    public Subject getSubject();

    public String getServerName();
}
