package mibedor.com.mibedor;

/**
 * Every URL except booknow_url is built on server, so a host change must also be made in
 * booknow_url. The system property "portal.server" overrides server (runs point it at the
 * portal stand-in).
 */
public class CommonUrls {
    String server=System.getProperty("portal.server","https://www.events-portal.example/");
    String appfolder="app/";
    String sliderfolder=server+"admin/uploads/slider_home/";
    String home_slider_url=server+appfolder+"homesliderfetch.php";
    String contactus_url=server+appfolder+"contact.php";
    String chat_url=server+appfolder+"chat.php";
    String booknow_url="https://www.events-portal.example/m_payment.php";
    String gcm_url=server+appfolder+"/gcm.php";
    String video_url=server+appfolder+"video.php";
    String noti_url=server+appfolder+"noti.php";
}
