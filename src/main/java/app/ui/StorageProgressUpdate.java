/*
 * Runs as a coroutine body once a used-byte count is known, switching the owner's screen from its
 * scanning view to its result view. It shows the size formatted by AppUtils, sets the storage
 * progress to that size as a percentage of the data partition, pauses the owner's progress
 * animation and asks the owner to refresh its storage status. create copies owner and usedBytes
 * into a fresh instance for each run, and invoke starts that instance with Unit.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.os.Environment;
import android.os.StatFs;

import app.tallalia.utils.AppUtils;
import helpers.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "batterysaver.phonecleaner.phonebooster.tallalia.fragments.SliderJunkScanFragment$onViewCreated$3$1$1", f = "SliderJunkScanFragment.kt", l = {}, m = "invokeSuspend")
public final class StorageProgressUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PowerFragment owner;
    public final long usedBytes;

    public StorageProgressUpdate(PowerFragment junkScanFragment2, long j, Continuation<? super StorageProgressUpdate> continuation) {
        super(2, (Continuation) continuation);
        this.owner = junkScanFragment2;
        this.usedBytes = j;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        this.owner.getBinding().resultContainer.setVisibility(0);
        this.owner.getBinding().scanningContainer.setVisibility(8);
        String formatFileSize = AppUtils.formatFileSize(this.usedBytes);
        String plainNumber = CoroutineUtils.toPlainNumber(formatFileSize);
        // parseDouble throws NumberFormatException if toPlainNumber yields no number, and a
        // negative value skips the whole size update.
        if (Double.parseDouble(plainNumber) >= 0.0d) {
            this.owner.getBinding().junkSizeText.setText(kotlin.text.StringsKt.trim((CharSequence) formatFileSize).toString());
            this.owner.getBinding().sizePlaceholder.setVisibility(8);
            this.owner.getBinding().junkSizeText.setVisibility(0);
            this.owner.getBinding().sizeLabel.setVisibility(0);
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            long blockSizeLong = statFs.getBlockSizeLong();
            // The partition size is the block count times the block size of the data directory's
            // file system.
            long totalBytes = statFs.getBlockCountLong() * blockSizeLong;
            // The division is done in float and scaled to percent: 2 GiB used on a 64 GiB
            // partition gives 3.125.
            float usedPercent = (float) this.usedBytes / totalBytes * 100;
            this.owner.getBinding().storageProgress.setProgress(usedPercent);
            // Marks the animation paused on the owner before pausing the animator itself, which
            // may be null.
            this.owner.setAnimationPaused(true);
            ValueAnimator progressAnimator = this.owner.getProgressAnimator();
            if (progressAnimator != null) {
                progressAnimator.pause();
            }
            this.owner.updateStorageStatus();
        }
        return Unit.INSTANCE;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StorageProgressUpdate) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StorageProgressUpdate(this.owner, this.usedBytes, continuation);
    }
}
