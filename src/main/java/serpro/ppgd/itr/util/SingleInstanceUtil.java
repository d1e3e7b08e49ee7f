package serpro.ppgd.itr.util;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import serpro.ppgd.negocio.util.LogPPGD;

public class SingleInstanceUtil {
    /**
     * Bloqueia a execução de mais de uma instância do mesmo aplicativo.
     * 
     * O arquivo de bloqueio fica junto ao jar/diretório de classes do aplicativo.
     * 
     * @return true se outra instância já detém a trava
     */
    public static boolean lock() {
        boolean bloqueado = false;

        try {
            // The lock file sits beside the jar or classes directory, for example app.jar.lock.
            // The URI path has escapes such as %20 decoded.
            File jarFile = new File(SingleInstanceUtil.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath());
            File lockFile = new File(jarFile.getAbsolutePath() + ".lock");

            // The file also remains after an abrupt exit, so its presence is only a warning.
            // tryLock decides.
            if (lockFile.exists())
                LogPPGD.aviso("O programa já está em execução ou esteje e foi encerrado abruptamente.");

            lockFile.createNewFile();

            RandomAccessFile file = new RandomAccessFile(lockFile, "rw");
            // Returns null when another process holds the lock. If this JVM already holds it,
            // tryLock throws, and the catch below returns false.
            FileLock lock = file.getChannel().tryLock();

            if (lock == null) {
                LogPPGD.aviso("O programa já está em execução.");
                bloqueado = true;
            }

            // Quando a JVM é fechada, o thread de shutdown é chamado e libera a trava
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try {
                    lock.release();
                    file.close();
                    lockFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }));

        } catch (Exception e) {
            // Any failure lets the program start, returning false.
            LogPPGD.aviso("Ocorreu um erro no bloqueio de mais de uma instância do aplicativo.");
        }

        return bloqueado;
    }

    public static void main(String[] args) {
        if (lock()) {
            LogPPGD.aviso("Bloqueado!!!");
        } else {
            LogPPGD.aviso("Liberado!!");
        }
    }
}
