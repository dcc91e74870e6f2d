package com.ixreria.huanxin.domain;

/**
 * 此处定义视频的实体
 *
 */
public class VideoEntity {
    /**
     * Plain holder with public fields and no validation.
     */
    public int ID; //视频编号
    public String title; //视频标题
    public int duration; //时长
    public String filePath; // 文件路径
    public int size; //文件大小
}
