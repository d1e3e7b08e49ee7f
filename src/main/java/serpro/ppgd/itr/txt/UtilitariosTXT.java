/*
 * Checks a declaration text file against the control value stored in its receipt, and computes
 * chained CRC32 hashes of text lines. controleSRFBate reads the receipt, unpacks its control with
 * decodificaControleSRF and compares it to the accumulated hash in the declaration's header.
 * getRECCorrespondente finds the receipt path for a declaration, and gravarArqHash writes a hash
 * file for a classpath resource.
 */
package serpro.ppgd.itr.txt;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.math.BigInteger;

import serpro.hash.Crc32;
import serpro.ppgd.formatosexternos.txt.RegistroTxt;
import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.itr.declaracao.ComplementoRecibo;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import serpro.ppgd.repositorio.RepositorioException;
import serpro.util.PLong;

public class UtilitariosTXT {

    /**
     * Returns true only when the decoded receipt control equals HASHCODE_ACUMULADO of the first
     * ITR record. The declaration must be read by ler() before its CRCs are verified, and a CRC
     * failure is rethrown as RepositorioException.
     */
    public static boolean controleSRFBate(final File dec, final File rec) throws RepositorioException, IOException, GeracaoTxtException {
        final ComplementoRecibo complRecibo = new ComplementoRecibo();
        final RepositorioComplRecibo repositorioRecibo = new RepositorioComplRecibo();
        repositorioRecibo.recupera(complRecibo, rec.getPath());
        final String controleSRFcodificado = complRecibo.getControleSRF().asString();
        final String controleDecodificado = UtilitariosTXT.decodificaControleSRF(controleSRFcodificado.getBytes());
        final DocumentoTxtITR doc = new DocumentoTxtITR("ARQ_ITR", dec.getPath());
        doc.ler();
        // Verificando o hash e formato das linhas
        try {
            doc.verificacoesCRCGravacaoParaEntrega(true);
        } catch (final GeracaoTxtException e) {
            throw new RepositorioException("Arquivo Conrrompido", e);
        }
        final RegistroTxt headerDec = (RegistroTxt) doc.getRegistrosTxt("ITR").get(0);
        final String hash = headerDec.fieldByName("HASHCODE_ACUMULADO").asString();
        return hash.equals(controleDecodificado);
    }

    /**
     * Rebuilds a 32-bit CRC spread over a 10-byte field: bit i comes from bit i/10 of byte i%10,
     * so bytes 0-1 carry four bits each and bytes 2-9 carry three. For example, i=23 reads bit 2
     * of byte 3. The value is returned in decimal, zero-padded to 10 digits, so 255 becomes
     * 0000000255.
     */
    public static String decodificaControleSRF(final byte[] bits) {
        if (null == bits) {
            throw new NullPointerException("Campo nulo.");
        }
        if (bits.length != 10) {
            throw new IllegalArgumentException("Campo inv\u00e1lido.");
        }
        // Os 32 bits do CRC estao distribuidos entre os 10 bytes do campo
        BigInteger crc32 = BigInteger.ZERO;
        for (int i = 0; i < 32; ++i) {
            if (((bits[i % 10] & (1 << (i / 10))) != 0) == true) {
                crc32 = crc32.setBit(i);
            }
        }
        String stCrc = crc32.toString();
        while (stCrc.length() < 10) {
            stCrc = "0" + stCrc;
        }
        return stCrc;
    }

    /**
     * Replaces the last four characters, the extension with its dot, by .REC, so a/b.DEC becomes
     * a/b.REC. Returns null if that file does not exist.
     */
    public static File getRECCorrespondente(final File aDec) {
        File retVal = null;
        final String arqDEC = aDec.getPath();
        final String arqREC = arqDEC.substring(0, arqDEC.length() - 4) + ".REC";
        final File fileRec = new File(arqREC);
        if (fileRec.exists()) {
            retVal = fileRec;
        }
        return retVal;
    }

    /**
     * Calcula o hash acumulado das linhas do recurso informado e o grava em um arquivo ".hsh" ao lado dele.
     * 
     * @throws IOException
     */
    public static void gravarArqHash(final String nomeArq) throws IOException {
        final PLong pLong = new PLong();
        final Crc32 crc32 = new Crc32();
        String hashCalculado = null;
        long hashCalculadoLinhaAnterior = 0;
        final BufferedReader in = new BufferedReader(new InputStreamReader(UtilitariosArquivo.getResource("/" + nomeArq, UtilitariosTXT.class),
                "ISO-8859-1"));
        String linha = null;
        try {
            while ((linha = in.readLine()) != null) {
                // From the second line on, the previous line's CRC seeds the next one, chaining
                // the hash over the whole resource. The first line uses a fresh PLong.
                if (hashCalculadoLinhaAnterior != 0) {
                    pLong.setValue(hashCalculadoLinhaAnterior);
                }
                hashCalculadoLinhaAnterior = crc32.CalcCrc32(linha, linha.length(), pLong);
                // Only the last line's string survives, so hashCalculado stays null for an empty
                // resource.
                hashCalculado = crc32.getStrCrc32();
            }
        } catch (final IOException e) {
            throw e;
        } finally {
            if (in != null) {
                in.close();
            }
        }
        System.out.println("hashCalculado=" + hashCalculado);
        String nomeArqHash = UtilitariosTXT.class.getResource("/" + nomeArq).getFile();
        System.out.println("arqPath=" + nomeArqHash);
        // Drops the last four characters, taken to be .txt, so x.txt yields x.hsh.
        nomeArqHash = nomeArqHash.substring(0, nomeArqHash.length() - ".txt".length());
        final File arqHash = new File(nomeArqHash + ".hsh");
        final PrintWriter out = new PrintWriter(arqHash, "ISO-8859-1");
        out.println(hashCalculado);
        out.close();
    }

    public static void main(final String[] args) throws Exception {
    }

}
