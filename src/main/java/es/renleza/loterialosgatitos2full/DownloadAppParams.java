/*
 * Mutable holder for one download's URL, user agent, content disposition, type and length.
 */
package es.renleza.loterialosgatitos2full;

class DownloadAppParams {
    public String url;
    public String userAgent, contentDisposition, mimeType;
    public long contentLength;
}
