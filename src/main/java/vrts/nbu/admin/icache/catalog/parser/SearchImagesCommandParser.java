package vrts.nbu.admin.icache.catalog.parser;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.catalog.CatalogConstants;
import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;
import vrts.nbu.admin.icache.catalog.exception.SearchImagePortalException;

/**
 * This class hosts the utility functions to parse the remote image list
 * command output.
 */
public class SearchImagesCommandParser extends AbstractCommandParser implements
		CatalogConstants {
	/**
	 * Parses the output of the image search remote call and returns the
	 * valid images
	 * 
	 * @param response
	 *            CORBA response packet containing one image per line
	 * @return ImageMetadataInfo[] array of the valid images, or null if there
	 *         are none
	 * @throws SearchImagePortalException
	 *             if parsing fails..
	 */
	public static ImageMetadataInfo[] parseImages(ServerRequestPacket response)
			throws SearchImagePortalException {
		ImageMetadataInfo[] imageInfos = null;
		Vector apfTaggedImages = new Vector();
		// Null lines inside the array are skipped rather than parsed.
		for (int index = 0; index < response.dataFromServer.length; index++) {
			ImageMetadataInfo imageInfo = null;
			if (null != response.dataFromServer[index]) {
				imageInfo = parseImageInformation(response.dataFromServer[index]);
				// Lines that parse to null or are not marked valid are dropped without notice.
				if (null != imageInfo && imageInfo.isValid()) {
					// this is a valid image
					apfTaggedImages.addElement(imageInfo);
				}
			}
		}
		// When no image is valid the result is null, not an empty array, so callers must check for
		// null.
		if (apfTaggedImages.size() > 0) {
			imageInfos = new ImageMetadataInfo[apfTaggedImages.size()];
			apfTaggedImages.copyInto(imageInfos);
		}
		return imageInfos;
	}

	/**
	 * Constructs an ImageMetadataInfo object based on the given string. The
	 * Image Info string has the following form: BackupTime Policy Schedule
	 * ImageID MediaServer MediaID CopyNumber Primary [MirrorCopy] [MountHost]
	 * [DataFmt] Extended...
	 * 
	 * @param imageInfo
	 *            The String containing the standard BPIL Image Info line.
	 * @return ImageMetadataInfo
	 */
	private static ImageMetadataInfo parseImageInformation(String imageInfo) {
		ImageMetadataInfo imageRecoveryInfo = new ImageMetadataInfo();
		if (null == imageInfo) {
			return null;
		}
		// if this string has less tokens, it is fragmented information;
		// so, skip it..
		if ((new StringTokenizer(imageInfo)).countTokens() < 8) {
			// invalid image; skip this
			return null;
		}
		// Fewer than eight whitespace tokens means the line was cut short; a quoted label with
		// spaces counts as several tokens in that check.
		StringTokenizer st = new StringTokenizer(imageInfo);
		try {
			String backupTime = st.nextToken();
			// The backup time is in seconds since the epoch; multiplying by 1000 gives
			// milliseconds, so 1700000000 becomes 1700000000000.
			Date d = new Date(Long.parseLong(backupTime) * 1000L);
			imageRecoveryInfo.setBackupDate(d);
			String policy = nullToNull(st.nextToken());
			imageRecoveryInfo.setPolicy(policy);
			String schedule = nullToNull(st.nextToken());
			imageRecoveryInfo.setSchedule(schedule);
			String imageID = nullToNull(st.nextToken());
			imageRecoveryInfo.setImageID(imageID);
			String mediaServer = nullToNull(st.nextToken());
			imageRecoveryInfo.setMediaServer(mediaServer);
			String mediaID = nullToNull(st.nextToken());
			if (mediaID.startsWith("\"")) {
				String tmp = mediaID.substring(1);
				if (!tmp.endsWith("\"")) {
					// we have the case that media label has spaces in it
					// like "test label".. read up to the closing quotation
					// and then skip it
					mediaID = tmp + st.nextToken("\"");
					// For the label "test label" the quote-delimited read returned " label",
					// giving "test label"; this call sets the delimiter back to space for all
					// later reads and consumes the lone closing quote.
					st.nextToken(" ");
				} else {
					// we have the case "test" which has one word..
					// get mediaID without the end - quotation
					mediaID = tmp.substring(0, tmp.length() - 1);
				}
			}
			imageRecoveryInfo.setMediaID(mediaID);
			String copyNum = nullToNull(st.nextToken());
			// A non-numeric copy number throws NumberFormatException, which is caught below and
			// leaves the image unmarked as valid.
			imageRecoveryInfo.setCopyNum(Integer.parseInt(copyNum));
			String primaryCopyStr = nullToNull(st.nextToken());
			boolean isPrimary = parseBoolean(primaryCopyStr);
			imageRecoveryInfo.setPrimaryCopy(isPrimary);
			// Optional fields are positional: the mount host is read only after a mirror flag, and
			// the data format only after both.
			if (st.hasMoreTokens()) {
				String tapeType = nullToNull(st.nextToken());
				int iTapeType = Integer.parseInt(tapeType);
				// Any non-zero number marks a mirror copy.
				imageRecoveryInfo.setMirrorCopy((iTapeType == 0) ? false : true);
			}
			if (st.hasMoreTokens()) {
				String mountHost = nullToNull(st.nextToken());
				imageRecoveryInfo.setMountHost(mountHost);
			}
			if (st.hasMoreTokens()) {
				String dataFormat = nullToNull(st.nextToken());
				imageRecoveryInfo.setDataFormat(Integer.parseInt(dataFormat));
			}
			if (HostGenderInfoProvider
					.isClientReleaseVersionCompatible("7.1Alpha1")) {
				double flagDouble = (double) 2;
				// The on-hold token is a bit mask with bit N for copy N: copy 2 gives mask 4, and
				// a token of 6 marks it on hold.
				int flag = imageRecoveryInfo.getCopyNum();
				// bit of this copy in the on-hold bit mask
				int copyMask = (int) Math.pow(flagDouble, flag);
				{
					// These two tokens are read without a hasMoreTokens check; if they are absent,
					// NoSuchElementException is not caught here.
					String onHold = st.nextToken();
					imageRecoveryInfo.setOnHold((copyMask & parseInt(onHold, 0)) == copyMask);
				}
				{
					String indexed = nullToNull(st.nextToken());
					imageRecoveryInfo.setIndexed(parseBoolean(indexed));
				}
			}
			if (HostGenderInfoProvider
					.isClientReleaseVersionCompatible("7.6.0")) {
				if (st.hasMoreTokens()) {
					String hasDependee = nullToNull(st.nextToken());
					// Zero means false and any other integer means true; a non-numeric value is
					// caught below.
					imageRecoveryInfo
							.setHasDependee((Integer.parseInt(hasDependee) == 0) ? false
									: true);
				}
				if (st.hasMoreTokens()) {
					String hasDependents = nullToNull(st.nextToken());
					imageRecoveryInfo
							.setHasDependents((Integer.parseInt(hasDependents) == 0) ? false
									: true);
				}
			}
			// There may be multiple copies; we have
			// format like this; (if imagelist is not given -c option)
			// mediaid1 mediaid2 mediaid3..
			// MediaIDs after first one are representing mirror_id_2 ..
			// they are appended to the media ID, separated by commas
			while (st.hasMoreTokens()) {
				// Every remaining token is appended: media id M1 followed by tokens M2 and M3
				// gives "M1, M2, M3".
				mediaID = imageRecoveryInfo.getMediaID();
				String mirrorID = st.nextToken();
				mirrorID = nullToNull(mirrorID);
				mediaID += ", " + mirrorID;
				imageRecoveryInfo.setMediaID(mediaID);
			}
			// Reached only when every numeric field parsed; this flag is what lets parseImages
			// keep the image.
			imageRecoveryInfo.setValid(true);
		} catch (NumberFormatException nfe) {
			// A bad number is only logged; the partly filled object is returned without being
			// marked valid.
			Debug.println(nfe);
		}
		return imageRecoveryInfo;
	}
}
