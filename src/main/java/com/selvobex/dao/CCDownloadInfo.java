package com.selvobex.dao;

import java.io.Serializable;

public class CCDownloadInfo implements Serializable {
}
