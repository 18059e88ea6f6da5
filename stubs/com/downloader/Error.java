package com.downloader;

// Stand-in for PRDownloader's Error: tells that a download failed.
public class Error {
}
