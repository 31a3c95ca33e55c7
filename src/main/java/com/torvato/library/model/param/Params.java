package com.torvato.library.model.param;

import app.util2.FileUtils;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.List;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0005\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\b\u0010\tJ\u001b\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\u0006\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0006\u0010\u0007\u00a8\u0006\n", d2 = {"Lcom/torvato/library/model/param/Params;", "", "", "filePath", "", "Lh/e0$b;", "getFileParam", "(Ljava/lang/String;)Ljava/util/List;", "<init>", "()V", "app_release"}, k = 1, mv = {1, 5, 1})
public final class Params {
    @NotNull
    public static final Params INSTANCE = new Params();

    private Params() {}

    @NotNull
    public final List<MultipartBody.Part> getFileParam(@NotNull String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = FileUtils.processImage(new File(filePath), 0, 2, null);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Intrinsics.checkNotNullExpressionValue(requestBody, "create(MediaType.parse(\"multipart/form-data\"), file)");
        builder.addFormDataPart("file", file.getName(), requestBody);
        List<MultipartBody.Part> list = builder.build().parts();
        Intrinsics.checkNotNullExpressionValue(list, "builder.build().parts()");
        return list;
    }
}
